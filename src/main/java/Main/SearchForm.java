package Main;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.Category;
import unnamed.CatalogLoader;
import unnamed.Page;
import unnamed.Section;
import unnamed.am;
import unnamed.ao;
import unnamed.ar;
import unnamed.as;
import unnamed.au;
import unnamed.av;
import unnamed.az;
import unnamed.bb;
import unnamed.bk;
import unnamed.bl;
import unnamed.cg;
import unnamed.g;
import unnamed.i;
import unnamed.t;
import unnamed.u;
import unnamed.x;

/**
 * Search screen. It switches the shared label strings to search mode, and every exit path restores
 * them.
 */
public final class SearchForm extends au implements am {

		private i queryField;
		private as statusLabel;
		
		private cg backCommand = new cg("רוזח", 1);
		private cg searchCommand = new cg("שדח שופיח", 7);

		private au parentScreen;
		
		ao resultList;
		Vector results;
		
		/**
		 * Request URL: the SearchPortalRequest application property followed by the UTF-8 encoded
		 * query. Returns null if the encoding fails.
		 */
		private static String buildPortalUrl(String query){
			
			try {
				StringBuffer url = new StringBuffer();
				url.append( CatalogMidlet.getInstance().getAppProperty("SearchPortalRequest") );
				url.append( az.a(query, "UTF-8") );
				return url.toString();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			return null;
		}
		
		public SearchForm(au parentScreen) {
			super("שופיח");
			
			// Set background colour of screen to dark grey
			this.a_8().a(0x282828, false);
			
			SearchForm.applyButtonLabels(true);
			this.d(false);
			
			this.parentScreen = parentScreen;
			results = new Vector();
			
			// Top container
			g topPanel = new g( new bb(2) );
			
			// Query field
			queryField = new i();
			queryField.l(true);
			queryField.a_8().e(255, false);
			queryField.a_8().c(0xffffff, false);
			queryField.a_8().a(0x282828, false);
			queryField.a_8().d(0xff6600, false);
			queryField.a_8().b(0xffffff, false);
			queryField.a_8().a(bl.a(8, 8, 0xff6600), false);
			queryField.c(1);
			queryField.a_8().a(2,3);
			topPanel.a_14(queryField);
			
			// Button panel
			g buttonPanel = new g( new av() );
			
			// Search button
			bk searchButton = new bk(" שפח ");
			searchButton.a(this);
			searchButton.k(4);
			searchButton.a_8().a(0x282828, false);
			searchButton.a_8().c(0xffffff, false);
			searchButton.a_8().b(0xffffff, false);
			searchButton.a_8().d(0xff6600, false);
			searchButton.a_8().a(bl.a(8, 8, 0x454545), false);
			searchButton.a_8().a(1,5);
			searchButton.a_8().a(2,4);
			buttonPanel.a("West", searchButton);
			
			// Status label
			statusLabel = new as(" ");
			statusLabel.k(3);
			statusLabel.a_8().e(0, false);
			buttonPanel.a("Center", statusLabel);

			
			topPanel.a_14(buttonPanel);
			
			// Main layout
			a(new av());
			a("North", topPanel);
			
			// Commands
			this.d( this.backCommand );
			this.d( this.searchCommand );
		
			// Commands listener
			this.a((am) this);
			
			this.a(ar.a(500, true));
		}
		
		/**
		 * Writes into the global label table, so the change affects every screen until it is
		 * reverted. False restores the cancel label that LoadTheme sets.
		 */
		private static void applyButtonLabels(boolean isSearchModeOn){
			
			try{
				
				if (isSearchModeOn){
					
					Hashtable hashtable = u.a().a_7();
					if (null == hashtable) {
		                hashtable = new Hashtable();
		                u.a().b(hashtable);
		            }
					
					hashtable.put("cancel","בטל");
					hashtable.put("ok", "אשר");
		
				} else {
					
					Hashtable hashtable = u.a().a_7();
					if (null == hashtable) {
		                hashtable = new Hashtable();
		                u.a().b(hashtable);
		            }
		
					hashtable.put("cancel","לטב");
					hashtable.put("ok","רשא");
				}
				
			} catch (Exception e){
				
				e.printStackTrace();
			}
			
		}
		
		public void actionPerformed(x e) {
			
			cg cmd = e.a_3();
			
			if (null != cmd){
				
				switch ( cmd.a() ){
				
				// Back: restores the labels, drops the results, shows the parent screen and
				// restarts the main ticker.
				case 1:
					
					try {
					
						// Restore labels
						SearchForm.applyButtonLabels(false);
						
						// Release search results immediately to free up memory
						results.removeAllElements();
						
					} catch (Exception error){
						
						error.printStackTrace();
					}
					
					// Free up memory
					System.gc();
					System.gc();
					
					parentScreen.s();
					CatalogMidlet.getInstance().startRunningTextTicker();
					break;
					
				// New search: clears the query, results, list and status, so the screen returns to
				// its initial state.
				case 7: // Search
					
					// Clear results
					queryField.a("");
					results.removeAllElements();
					if (resultList != null)
						b_8(resultList);
					statusLabel.a(" ");
					d_2();
					queryField.n_2();
				
					break;
				}
				
			} else if (e.a() instanceof bk) {
				
				// Each press starts a new thread. runSearch clears the previous results first.
				try {
									
					// Run search task
					Thread t = new Thread( new SearchTask(this) );
					t.start();

				} catch (Exception error){
				}
				
			} else 	if (e.a() instanceof ao) {
					
					// List of results
					try {
						ao list = (ao)e.a();
						
						// Check if an item has been selected
						int index = list.a_2();
						// Ignores positions outside the current results, including -1.
						if ( index < 0 || index >= results.size() )
							return;
						
						// Retrieve selected item
						SearchResultItem result = (SearchResultItem)results.elementAt(index);
						
						// Did we clicked on the portal item
						if (result.kind.equals(":לטרופ")){
							
							try {
								
								// Open portal
								String url = SearchForm.buildPortalUrl( t.a( this.queryField.c_2() ) );
								CatalogMidlet.getInstance().platformRequest(url);
								
							} catch (Exception error){
							}
							
							return;
						} 
						
						// Find item in catalog
						if ( result.kind.equals( ":הירוגטק" ) ){
							
							// Get category from section
							Section[] sections = CatalogLoader.INSTANCE.getCatalog().getItems();
							for (int i=0; i < sections.length; i++){
								
								// When several sections share a title, the first match is opened.
								if ( sections[i].getTitle().equals(result.value) ){
									
									// Show section
									SearchForm.applyButtonLabels(false);
									CatalogMidlet.getInstance().setSlideCategoryForm(sections[i]);
									
									// Clear results
									results.removeAllElements();
									return;
								}
							}
							
						} else if ( result.kind.equals( ":קחשמ" ) ){
							
							// Locate page
							Section[] sections = CatalogLoader.INSTANCE.getCatalog().getItems();
							for (int i=0; i < sections.length; i++){
								
								for (int j=0; sections[i].getPages() != null && j < sections[i].getPages().length; j++){
									
									Page page = sections[i].getPages()[j];
									// When several pages share a title, the first one found across
									// all sections is opened, and that page is highlighted.
									if ( page.getTitle().equals(result.value) ){
				
										// Show section, hightlighting given page
										SearchForm.applyButtonLabels(false);
										CatalogMidlet.getInstance().setSlideCategoryForm(sections[i], j);
										
										// Clear results
										results.removeAllElements();
										return;
									}
								}
							}
						}
						 
					} catch (Exception error){
					}			
			}
		}

		/**
		 * Matching ignores case because both sides are upper-cased. An empty query, missing
		 * catalog or missing sections returns with no results and no list.
		 */
		static void runSearch(SearchForm form){
			
			// Search engine
			try {
				
				// Clear last results
				form.results.removeAllElements();
				
				// Build search word
				String text = form.queryField.c_2();
				if (text == null || text.length() <= 0)
					return;
				
				String word = text.toUpperCase();
				
				// Get catalog from memory
				Category catalog = CatalogLoader.INSTANCE.getCatalog();
				if (null == catalog)
					return;
					
				// Get sections
				Section[] sections = catalog.getItems();
				if (null == sections)
					return;
					
				form.statusLabel.a("...שפחמ");
				
				// Scan sections and pages, and report any results
				for (int i=0; i < sections.length; i++){
					
					// Search section title
					if ( sections[i].getTitle().toUpperCase().indexOf(word) > -1 ){
						
						// Save section as a result
						form.results.addElement( new SearchResultItem(form, ":הירוגטק", sections[i].getTitle() ) );
					}
					
					// Search page titles and descriptions
					Page[] pages = sections[i].getPages();
					if (pages != null){
						
						for (int j=0; j < pages.length; j++){
							
							// Search page content
							if	(pages[j].getTitle().toUpperCase().indexOf(word) > -1 ||
								 pages[j].getDescription().toUpperCase().indexOf(word) > -1    ){

								// Save page as a result
								form.results.addElement( new SearchResultItem(form, ":קחשמ", pages[j].getTitle() ) );
							}
						}
					}
				}
				
				// Show link to portal page
				form.results.addElement( 
					new SearchResultItem(form, ":לטרופ", "תופסונ שופיח תואצותל" ) );
				
				// Create and lay out list
				if (form.resultList != null)
					form.b_8(form.resultList);
				
				// Create format list
				form.resultList = new ao(form.results);
				form.resultList.k(0);
				form.resultList.a( new SearchResultRenderer(form) );
				form.resultList.k(false);
				form.resultList.l(true);
				form.resultList.a_8().a( bl.b(), false );
				form.resultList.a(form);
				form.a("Center", form.resultList );
				
			} catch (Exception e){
				e.printStackTrace();						
			}
			
			form.d_2();
		}
		
		static as getStatusLabel(SearchForm form){
			
			return form.statusLabel;
		}
}
