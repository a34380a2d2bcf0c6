package Main;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

import unnamed.Bitmap;
import unnamed.CatalogLoader;
import unnamed.Category;
import unnamed.Platform;
import unnamed.Section;
import unnamed.SectionButton;
import unnamed.UpdatePage;
import unnamed.am;
import unnamed.aq;
import unnamed.as;
import unnamed.av;
import unnamed.bb;
import unnamed.bg;
import unnamed.bk;
import unnamed.cg;
import unnamed.g;
import unnamed.t;
import unnamed.u;
import unnamed.x;

/**
 * Single MIDlet that serves as its own command listener. Command id 1 exits, and button and screen
 * sources pick the next screen.
 */
public class CatalogMidlet extends MIDlet implements am {
	
	private static CatalogMidlet current = null;
	
	public static boolean ms_HasBackButton = false;
	public static boolean ms_IsTouchScreen = false;
	
	private MainForm mainForm;
	private CarouselForm slideForm = null;
	
	private cg exitCommand = new cg("האיצי", 1); 
	private cg infoCommand;
	private cg updateCommand;
	
	private as tickerLabel = null;
	
    public void startApp() {
    	try{
    		
    		// Set first so getInstance() works for every screen created below.
    		current = this;
    		
    		Platform.init(this);
    		
    		// Runs before any screen is built, so the theme, label strings and painter are
    		// installed before the forms exist.
    		LoadTheme();
    		
    	   	SplashForm startupScreen = new SplashForm();
    		LauncherScreen launcher = new LauncherScreen(this);
    		launcher.setListener(this);
    		startupScreen.showScreen(launcher, null, true, false);
    		startupScreen.a(this.getImageResource("intro"));
    		startupScreen.s();
    		startupScreen.startContent();
    	
    	} catch (Throwable e){
    		e.printStackTrace();
    	}
    }
	
	public void pauseApp() {
		
		// Do nothing
	}
	
	public void destroyApp(boolean unconditional) {
		
	  try{
		
		slideForm = null;
		mainForm = null;
	  } catch (Exception e){
		  e.printStackTrace();
	  }
	}

	// Return instance
	
	public static CatalogMidlet getInstance(){
		
		return current;
	}
	
	public void actionPerformed(x e){
		
		cg cmd = e.a_3();		
		// Id 1 is the id given to exitCommand, so any command with id 1 ends the application.
		if (cmd != null && cmd.a() == 1){
			
			notifyDestroyed();

		} else if (e.a() instanceof bk){
			
			Section section = ((SectionButton)e.a()).getSection();
			setSlideCategoryForm(section);
			
		} else if (e.a() instanceof UpdatePage){
			
			// Free up memory
			System.gc();
			System.gc();
			
			setMainForm();

		} else if (e.a() instanceof LauncherScreen ){
			
			// Free up memory
			System.gc();
			System.gc();
			
			setMainForm();
		}
	}
	
	/**
	 * Opens the resource file again on every call. Returns null on IOException, so callers must
	 * handle null.
	 */
	public static InputStream getDataResource(String name) {
		
		try {
			aq resources = aq.a("/Res/businessTheme.res");
			return resources.a_4(name);

		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static Bitmap getImageResource(String name) {
		
		try {
			aq resources = aq.a("/Res/businessTheme.res");
			return resources.a_2(name);
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		return null;
	}
	
	public void LoadTheme(){
		
		// If opening or reading the resource throws, everything below is skipped: no label strings
		// and no MenuItemPainter.
		try {
			aq resources = aq.a("/Res/businessTheme.res");
			
			/*
			 * Load theme
			 */
			
			Hashtable themes = resources.a_5("businessTheme");
			u theme = u.a();
			theme.a(themes);
			
			/*
			 * Hebrew strings
			 */
			
			Hashtable hashtable = u.a().a_7();
			// Creates and installs the table when none exists yet, so the puts below always have a
			// target.
			if (null == hashtable) {
                hashtable = new Hashtable();
                u.a().b(hashtable);
            }
			hashtable.put("menu", t.a("תפריט"));
			hashtable.put("cancel","לטב");
			hashtable.put("Cancel","לטב");
			hashtable.put("ok", t.a("אשר"));
			hashtable.put("select", t.a("בחר"));
			hashtable.put("clear", t.a("נקה"));
			hashtable.put("Clear", "הקנ");
			hashtable.put("T9", "ךורע");
			
			
			// Replace default painter
			u.a().a(new MenuItemPainter());
			
		} catch (IOException e) {
			
			System.err.println("Failed to load theme from resource");
			
		}
	}
	
	/**
	 * Rebuilds and shows the main form, then restarts the ticker. Any exception ends the
	 * application. Requires mainForm, which LauncherScreen.doWork assigns.
	 */
	public void setMainForm(){
			
		try{
			
			mainForm.c_2();
			mainForm.y();
			buildMainUi();
			mainForm.g_3();
			mainForm.s();
			
			// Start new cycle
			startRunningTextTicker();
			
		} catch (Exception e){
			
			notifyDestroyed();
			
		}
	}
	
	/**
	 * Same rebuild as setMainForm, but without showing the form or restarting the ticker.
	 * Exceptions reach the caller.
	 */
	public void mainFormSizeChanged(){
		
		mainForm.c_2();
		mainForm.y();
		buildMainUi();
		mainForm.g_3();
	}
	
	public void startRunningTextTicker(){
		
		try {
			
			// tickerLabel stays null until buildMainUi finds a catalog. The o_3() check keeps a
			// running ticker from being started twice.
			if ( tickerLabel != null && !tickerLabel.o_3() )
				tickerLabel.a(60L, false);
			
		} catch (Exception e){
			
			e.printStackTrace();
		}
	}

	public void stopRunningTextTicker(){
		
		try {
			
			if ( tickerLabel != null && tickerLabel.o_3() ){
			
				// Stop running text
				tickerLabel.c_4();
				
				// Free up memory
				System.gc();
				System.gc();
			}
			
		} catch (Exception e){
			
			e.printStackTrace();
		}
	}
	
	public void setSlideCategoryForm(Section itemSet){
		setSlideCategoryForm(itemSet, 0);
	}
	
	/**
	 * Opens the carousel for itemSet. On any exception it falls back to the main form with the
	 * ticker running.
	 */
	public void setSlideCategoryForm(Section itemSet, int hightlightItemIndex){
		
		try {
			
			// Cached images are released only when a different set is opened. Reopening the same
			// set keeps them.
			if ( null != slideForm && null != slideForm.getItemSet() && !slideForm.getItemSet().equals(itemSet) ){
			
				// Clear previous item set from memory
				CatalogLoader.clearImages( slideForm.getItemSet() );
			}
			
			// Release previous slide form and free up memory
			slideForm = null;
			System.gc();
			System.gc();
		
			// Create slide
			slideForm = new CarouselForm(mainForm);
			
			// Start background task for the item set
			(new Thread (new ShowScreenTask(this, itemSet))).start();;
			
			// Show item set immediately
			slideForm.showItemSet(itemSet, 153, 70);
			
			// Hightlight any item
			if (hightlightItemIndex > 0){
				
				slideForm.selectIndex(hightlightItemIndex);
			}
			
			// Show slide form
			slideForm.s();
		
			// Stop running text
			stopRunningTextTicker();
			
		} catch (Exception e){
			
			// Re-show main form
			mainForm.s();
				
			// Start running text
			startRunningTextTicker();
			
			// Release slide form and free up memory
			slideForm = null;
			System.gc();
			System.gc();
			
		}
	}
	
	/**
	 * Runs on every rebuild and creates a fresh set of panels and commands each time.
	 */
	private void buildMainUi(){
		
		// Clear shortcuts
		mainForm.d(false);
		
		// Set main layout
		mainForm.a(new av());
				
		// Heading panel
		g headingPanel = new g(new bb(2));
		
		// Title bar panel
		g titlePanel = new g(new av());
		titlePanel.d(false);
		titlePanel.k(false);
		
		// Title label
		as title = new as(this.getImageResource("title"));
		title.k(4);
		headingPanel.a_14(title);
		
		as updateLabel = null;
		
		// Categories panel
		Category catalog = CatalogLoader.INSTANCE.getCatalog();
		if (catalog != null){
			
			// Create panel to hold catalog items
			int elementWidth = mainForm.g() / 68;
			int rows = (catalog.getItems().length + elementWidth - 1) / elementWidth;
			g catalogPanel = new g( new bg(rows, elementWidth) );
			catalogPanel.d(true);
			catalogPanel.k(false);
			
			// Add section buttons
			Section[] itemSets = catalog.getItems();
			bk imageButton = null;
			
			for ( int i=0; i < itemSets.length; i++ ){
				
				imageButton = new SectionButton(itemSets[i]);
				imageButton.k(4);
				imageButton.a(this);
				catalogPanel.a_14(imageButton);
			}
			
			// Add panels to main find
			titlePanel.a("Center", catalogPanel);
			
			// Build update label
			updateLabel = new as();
			updateLabel.a( CatalogLoader.INSTANCE.getCatalog().getNote() + " :ב הנורחאל ןכדוע" );
			updateLabel.k(4);
			titlePanel.a("South", updateLabel);
			
			// Create ticker label for title panel
			this.tickerLabel = new as( CatalogLoader.INSTANCE.getCatalog().getTitle() );
			headingPanel.a_14(this.tickerLabel);
			this.tickerLabel.l(true);
		}
		
		/*
		 * Form menu
		 */
		
		updateCommand = new TickerStopCommand(this, "ןוכדע", 10 );
		infoCommand = new AboutCommand(this, "תודוא", 2 );
		HomeCommand goHome = new HomeCommand(this, "שופיח", 5 );
		OperatorPortalCommand portal = new OperatorPortalCommand(this, "םיקחשמה לטרופל", 6 );
		cg switchToFullVersion = new UpdateCommand(this, "השדח הסריג קודב", 9 );
				
		mainForm.d(updateCommand);
		mainForm.d(exitCommand);
		mainForm.d(switchToFullVersion);
		mainForm.d(portal);
		mainForm.d(goHome);
		mainForm.d(infoCommand);

		mainForm.a(this);
		mainForm.a("Center", titlePanel);    	
    	mainForm.a("North", headingPanel);
    	
    	// Free up memory
    	System.gc();
		System.gc();
	}
	
	static CarouselForm getSlideForm(CatalogMidlet midlet){
		return midlet.slideForm;
	}
	
	static MainForm getMainForm(CatalogMidlet midlet){
		return midlet.mainForm;
	}
	
	/**
	 * Ignores form; always clears the field and returns null.
	 */
	static CarouselForm clearSlideForm(CatalogMidlet midlet, CarouselForm form){
		midlet.slideForm = null;
		return null;
	}
	
	static MainForm assignMainForm(CatalogMidlet midlet, MainForm form){
		midlet.mainForm = form;
		return form;
	}
	
}
