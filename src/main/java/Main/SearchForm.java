/*
 * A search screen over the loaded catalog. The constructor builds a query field, a search button
 * and a status label, and switches the softkey labels. The button starts a SearchTask on a new
 * thread; it calls runSearch, which fills results with SearchResultItem rows and replaces
 * resultList, then reports the count. Choosing a row opens the portal URL, or finds the matching
 * section or page by title and opens it through the midlet's carousel. The back command restores
 * the labels, clears the results and returns to the parent screen. results and resultList are
 * shared between the event thread and the search thread.
 */
package Main;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.ActionEvent;
import unnamed.ActionHandler;
import unnamed.Border;
import unnamed.BorderLayout;
import unnamed.BoxLayout;
import unnamed.CatalogLoader;
import unnamed.Category;
import unnamed.Command;
import unnamed.Container;
import unnamed.Form;
import unnamed.LabeledButton;
import unnamed.List;
import unnamed.Page;
import unnamed.Section;
import unnamed.TextCodec;
import unnamed.TextField;
import unnamed.TextLabel;
import unnamed.ThemeManager;
import unnamed.Transition;
import unnamed.UrlEncoder;

public final class SearchForm extends Form implements ActionHandler {

		private TextField queryField;
		private TextLabel statusLabel;
		
		/**
		 * The ids 1 and 7 are the cases in actionPerformed's switch.
		 */
		private Command backCommand = new Command("רוזח", 1);
		private Command searchCommand = new Command("שדח שופיח", 7);

		private Form parentScreen;
		
		/**
		 * Package-visible so SearchTask can read them; results is the data behind resultList.
		 */
		List resultList;
		Vector results;
		
		/**
		 * Joins the SearchPortalRequest application property with the query URL-encoded as UTF-8.
		 * It returns null if the encoding is not supported.
		 */
		private static String buildPortalUrl(String query){
			
			try {
				StringBuffer url = new StringBuffer();
				url.append( CatalogMidlet.getInstance().getAppProperty("SearchPortalRequest") );
				url.append( UrlEncoder.encode(query, "UTF-8") );
				return url.toString();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			return null;
		}
		
		public SearchForm(Form parentScreen) {
			super("שופיח");
			
			// Set background colour of screen to dark grey
			this.getStyle().setBgColor(0x282828, false);
			
			// Search-mode labels are applied before the screen is built; every way out of this
			// form calls applyButtonLabels(false).
			SearchForm.applyButtonLabels(true);
			this.setScrollable(false);
			
			this.parentScreen = parentScreen;
			results = new Vector();
			
			// Top container
			Container topPanel = new Container( new BoxLayout(2) );
			
			// Query field
			queryField = new TextField();
			queryField.setEnabled(true);
			queryField.getStyle().setBgTransparency(255, false);
			queryField.getStyle().setSelFgColor(0xffffff, false);
			queryField.getStyle().setBgColor(0x282828, false);
			queryField.getStyle().setSelBgColor(0xff6600, false);
			queryField.getStyle().setFgColor(0xffffff, false);
			queryField.getStyle().setBorder(Border.createRoundBorder(8, 8, 0xff6600), false);
			queryField.setRows(1);
			queryField.getStyle().setPadding(2,3);
			topPanel.addComponent(queryField);
			
			// Button panel
			Container buttonPanel = new Container( new BorderLayout() );
			
			// Search button
			LabeledButton searchButton = new LabeledButton(" שפח ");
			searchButton.addActionListener(this);
			searchButton.setAlignment(4);
			searchButton.getStyle().setBgColor(0x282828, false);
			searchButton.getStyle().setSelFgColor(0xffffff, false);
			searchButton.getStyle().setFgColor(0xffffff, false);
			searchButton.getStyle().setSelBgColor(0xff6600, false);
			searchButton.getStyle().setBorder(Border.createRoundBorder(8, 8, 0x454545), false);
			searchButton.getStyle().setPadding(1,5);
			searchButton.getStyle().setPadding(2,4);
			buttonPanel.addComponent("West", searchButton);
			
			// Status label
			statusLabel = new TextLabel(" ");
			statusLabel.setAlignment(3);
			statusLabel.getStyle().setBgTransparency(0, false);
			buttonPanel.addComponent("Center", statusLabel);

			
			topPanel.addComponent(buttonPanel);
			
			// Main layout
			setLayout(new BorderLayout());
			addComponent("North", topPanel);
			
			// Commands
			this.addCommand( this.backCommand );
			this.addCommand( this.searchCommand );
		
			// Commands listener
			this.setCommandListener(this);
			
			this.setTransition(Transition.create(500, true));
		}
		
		/**
		 * Both branches create and register the label table if it is missing. The false branch
		 * restores the "cancel" value that LoadTheme sets, and exceptions are only printed.
		 */
		private static void applyButtonLabels(boolean isSearchModeOn){
			
			try{
				
				if (isSearchModeOn){
					
					Hashtable hashtable = ThemeManager.getInstance().getLabels();
					if (null == hashtable) {
		                hashtable = new Hashtable();
		                ThemeManager.getInstance().setLabels(hashtable);
		            }
					
					hashtable.put("cancel","בטל");
					hashtable.put("ok", "אשר");
		
				} else {
					
					Hashtable hashtable = ThemeManager.getInstance().getLabels();
					if (null == hashtable) {
		                hashtable = new Hashtable();
		                ThemeManager.getInstance().setLabels(hashtable);
		            }
		
					hashtable.put("cancel","לטב");
					hashtable.put("ok","רשא");
				}
				
			} catch (Exception e){
				
				e.printStackTrace();
			}
			
		}
		
		public void actionPerformed(ActionEvent e) {
			
			Command cmd = e.getCommand();
			
			if (null != cmd){
				
				// Commands are handled before component events, so a command never falls through
				// to the button or list branches.
				switch ( cmd.getId() ){
				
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
					
					// The ticker was stopped when a section was opened, so it is restarted on
					// return to the parent screen.
					parentScreen.show();
					CatalogMidlet.getInstance().startRunningTextTicker();
					break;
					
				case 7: // Search
					
					// Clear results
					queryField.setText("");
					// The list component is removed, but resultList still refers to it until the
					// next search replaces it.
					results.removeAllElements();
					if (resultList != null)
						removeComponent(resultList);
					statusLabel.setText(" ");
					revalidate();
					queryField.requestFocus();
				
					break;
				}
				
			} else if (e.getSource() instanceof LabeledButton) {
				
				try {
									
					// Run search task
					Thread t = new Thread( new SearchTask(this) );
					t.start();

				} catch (Exception error){
				}
				
			} else 	if (e.getSource() instanceof List) {
					
					// List of results
					try {
						List list = (List)e.getSource();
						
						// Check if an item has been selected
						int index = list.getSelectedIndex();
						// -1 (no selection) and out-of-range indexes are ignored.
						if ( index < 0 || index >= results.size() )
							return;
						
						// Retrieve selected item
						SearchResultItem result = (SearchResultItem)results.elementAt(index);
						
						// Did we clicked on the portal item
						if (result.kind.equals(":לטרופ")){
							
							try {
								
								// Open portal
								String url = SearchForm.buildPortalUrl( TextCodec.reorder( this.queryField.getText() ) );
								CatalogMidlet.getInstance().platformRequest(url);
								
							} catch (Exception error){
							}
							
							return;
						} 
						
						// Find item in catalog
						if ( result.kind.equals( ":הירוגטק" ) ){
							
							// Get category from section
							Section[] sections = CatalogLoader.INSTANCE.getCatalog().getItems();
							// The first section whose title equals the row's value wins. If none
							// matches, nothing happens and the results are kept.
							for (int i=0; i < sections.length; i++){
								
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
								
								// Sections with no pages are skipped. The page index j becomes the
								// carousel highlight, so a match on the first page (j = 0) leaves
								// the default selection.
								for (int j=0; sections[i].getPages() != null && j < sections[i].getPages().length; j++){
									
									Page page = sections[i].getPages()[j];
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
		 * Matching is a case-insensitive substring test made by upper-casing both sides; for
		 * example, "ab" matches "Lab" because "LAB".indexOf("AB") is 1. The early returns inside
		 * the try also skip the revalidate at the end, leaving the previous list on screen.
		 */
		static void runSearch(SearchForm form){
			
			// Search engine
			try {
				
				// Clear last results
				form.results.removeAllElements();
				
				// Build search word
				String text = form.queryField.getText();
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
					
				// Set here; SearchTask overwrites it with the count once runSearch returns.
				form.statusLabel.setText("...שפחמ");
				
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
					form.removeComponent(form.resultList);
				
				// Create format list
				form.resultList = new List(form.results);
				// Row 0 starts selected; after a completed scan, there is always at least the
				// portal row.
				form.resultList.setSelectedIndex(0);
				form.resultList.setRenderer( new SearchResultRenderer(form) );
				form.resultList.setScrollVisible(false);
				form.resultList.setEnabled(true);
				form.resultList.getStyle().setBorder( Border.createEmpty(), false );
				form.resultList.addActionListener(form);
				// Placed at the centre, under the query panel at the north.
				form.addComponent("Center", form.resultList );
				
			} catch (Exception e){
				e.printStackTrace();						
			}
			
			// Runs after the catch as well, so a failed scan still lays out whatever was added.
			form.revalidate();
		}
		
		/**
		 * An accessor for SearchTask, which cannot reach the private field.
		 */
		static TextLabel getStatusLabel(SearchForm form){
			
			return form.statusLabel;
		}
}
