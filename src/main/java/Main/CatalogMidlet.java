/*
 * Entry point of the catalog application. startApp stores the singleton, initialises the platform,
 * and installs the theme, labels and painter. It then shows a SplashForm that starts a
 * LauncherScreen; the launcher creates the MainForm, hands it back through assignMainForm, and
 * loads the catalog. When the launcher or an update page reports an action, setMainForm rebuilds
 * the main form from the loaded catalog, shows it and starts the title ticker. A section button
 * opens a CarouselForm for that section and stops the ticker. mainForm and slideForm are shared
 * with helper classes through the static accessors at the end.
 */
package Main;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

import unnamed.ActionEvent;
import unnamed.ActionHandler;
import unnamed.Bitmap;
import unnamed.BorderLayout;
import unnamed.BoxLayout;
import unnamed.CatalogLoader;
import unnamed.Category;
import unnamed.Command;
import unnamed.Container;
import unnamed.GridLayout;
import unnamed.LabeledButton;
import unnamed.Platform;
import unnamed.Resources;
import unnamed.Section;
import unnamed.SectionButton;
import unnamed.TextCodec;
import unnamed.TextLabel;
import unnamed.ThemeManager;
import unnamed.UpdatePage;

public class CatalogMidlet extends MIDlet implements ActionHandler {
	
	/**
	 * Set in startApp and returned by getInstance; it is null until startApp has run.
	 */
	private static CatalogMidlet current = null;
	
	public static boolean ms_HasBackButton = false;
	public static boolean ms_IsTouchScreen = false;
	
	private MainForm mainForm;
	private CarouselForm slideForm = null;
	
	/**
	 * actionPerformed treats any command whose id is 1 as exit, and this is the command that
	 * carries that id on the main form.
	 */
	private Command exitCommand = new Command("האיצי", 1); 
	private Command infoCommand;
	private Command updateCommand;
	
	/**
	 * Replaced on every buildMainUi that finds a catalog. The start and stop methods test it for
	 * null, so they do nothing before the first catalog is shown.
	 */
	private TextLabel tickerLabel = null;
	
    public void startApp() {
    	try{
    		
    		// Set before anything else, so code running later in startup can reach the midlet
    		// through getInstance.
    		current = this;
    		
    		Platform.init(this);
    		
    		// The theme and labels are installed before any form below is created.
    		LoadTheme();
    		
    	   	SplashForm startupScreen = new SplashForm();
    		LauncherScreen launcher = new LauncherScreen(this);
    		launcher.setListener(this);
    		// No title and no loading image; the splash form shows only the launcher's progress
    		// bar and status label at the bottom.
    		startupScreen.showScreen(launcher, null, true, false);
    		startupScreen.setBgImage(this.getImageResource("intro"));
    		startupScreen.show();
    		// Runs the launcher's work, which assigns mainForm. Until that happens, setMainForm
    		// has no form to rebuild.
    		startupScreen.startContent();
    	
    	} catch (Throwable e){
    		// Any startup failure is only printed; the application keeps whatever screen it
    		// reached.
    		e.printStackTrace();
    	}
    }
	
	public void pauseApp() {
		
		// Do nothing
	}
	
	public void destroyApp(boolean unconditional) {
		
	  try{
		
		// Dropping the form references lets them be collected; nothing else is released here.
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
	
	public void actionPerformed(ActionEvent e){
		
		// The exit command is checked before the event source, so a command with id 1 always
		// exits, whatever fired it.
		Command cmd = e.getCommand();		
		if (cmd != null && cmd.getId() == 1){
			
			notifyDestroyed();

		} else if (e.getSource() instanceof LabeledButton){
			
			// The button carries its Section. It opens with highlight index 0, which leaves the
			// default selection.
			Section section = ((SectionButton)e.getSource()).getSection();
			setSlideCategoryForm(section);
			
		} else if (e.getSource() instanceof UpdatePage){
			
			// Free up memory
			System.gc();
			System.gc();
			
			// An update page and the launcher lead to the same result: a full rebuild of the main
			// form.
			setMainForm();

		} else if (e.getSource() instanceof LauncherScreen ){
			
			// Free up memory
			System.gc();
			System.gc();
			
			setMainForm();
		}
	}
	
	/**
	 * Reopens the resource file on every call and returns null if opening or reading throws
	 * IOException.
	 */
	public static InputStream getDataResource(String name) {
		
		try {
			Resources resources = Resources.open("/Res/businessTheme.res");
			return resources.getData(name);

		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Same pattern as getDataResource, for images; a null result reaches callers such as the title
	 * label.
	 */
	public static Bitmap getImageResource(String name) {
		
		try {
			Resources resources = Resources.open("/Res/businessTheme.res");
			return resources.getImage(name);
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Several label values pass through TextCodec.reorder, while the others are stored exactly as
	 * written.
	 */
	public void LoadTheme(){
		
		try {
			Resources resources = Resources.open("/Res/businessTheme.res");
			
			/*
			 * Load theme
			 */
			
			Hashtable themes = resources.getTheme("businessTheme");
			ThemeManager theme = ThemeManager.getInstance();
			theme.setTheme(themes);
			
			/*
			 * Hebrew strings
			 */
			
			Hashtable hashtable = ThemeManager.getInstance().getLabels();
			// Creating and registering the table when it is missing means the entries below are
			// seen by ThemeManager. SearchForm.applyButtonLabels later overwrites the "cancel" and
			// "ok" entries.
			if (null == hashtable) {
                hashtable = new Hashtable();
                ThemeManager.getInstance().setLabels(hashtable);
            }
			hashtable.put("menu", TextCodec.reorder("תפריט"));
			hashtable.put("cancel","לטב");
			hashtable.put("Cancel","לטב");
			hashtable.put("ok", TextCodec.reorder("אשר"));
			hashtable.put("select", TextCodec.reorder("בחר"));
			hashtable.put("clear", TextCodec.reorder("נקה"));
			hashtable.put("Clear", "הקנ");
			hashtable.put("T9", "ךורע");
			
			
			// Replace default painter
			ThemeManager.getInstance().setPainter(new MenuItemPainter());
			
		} catch (IOException e) {
			
			// The painter below is inside the same try, so an IOException also leaves the default
			// painter in place.
			System.err.println("Failed to load theme from resource");
			
		}
	}
	
	public void setMainForm(){
			
		try{
			
			// Components and commands are cleared first because buildMainUi adds new instances of
			// both; without this the form would hold duplicates.
			mainForm.removeAll();
			mainForm.removeAllCommands();
			buildMainUi();
			mainForm.layoutContainer();
			mainForm.show();
			
			// Start new cycle
			startRunningTextTicker();
			
		} catch (Exception e){
			
			// Any exception here ends the application, including the case where mainForm has not
			// yet been assigned.
			notifyDestroyed();
			
		}
	}
	
	public void mainFormSizeChanged(){
		
		// The same rebuild as setMainForm, but with no show, no ticker restart and no exception
		// handling.
		mainForm.removeAll();
		mainForm.removeAllCommands();
		buildMainUi();
		mainForm.layoutContainer();
	}
	
	public void startRunningTextTicker(){
		
		try {
			
			// tickerLabel stays null until buildMainUi finds a catalog. The isTickerRunning() check keeps a
			// running ticker from being started twice.
			if ( tickerLabel != null && !tickerLabel.isTickerRunning() )
				tickerLabel.startTicker(60L, false);
			
		} catch (Exception e){
			
			e.printStackTrace();
		}
	}

	public void stopRunningTextTicker(){
		
		try {
			
			// Only a running ticker is stopped, so repeated calls are harmless.
			if ( tickerLabel != null && tickerLabel.isTickerRunning() ){
			
				// Stop running text
				tickerLabel.stopTicker();
				
				// Free up memory
				System.gc();
				System.gc();
			}
			
		} catch (Exception e){
			
			e.printStackTrace();
		}
	}
	
	public void setSlideCategoryForm(Section itemSet){
		// Index 0 means no explicit highlight, because only positive indexes reach selectIndex.
		setSlideCategoryForm(itemSet, 0);
	}
	
	public void setSlideCategoryForm(Section itemSet, int hightlightItemIndex){
		
		try {
			
			// Images are released only when switching to a different section. Reopening the same
			// section keeps its images loaded.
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
				
				// Positive indexes come from search results that point at a page inside the
				// section.
				slideForm.selectIndex(hightlightItemIndex);
			}
			
			// Show slide form
			slideForm.show();
		
			// Stop running text
			stopRunningTextTicker();
			
		} catch (Exception e){
			
			// Re-show main form
			mainForm.show();
				
			// Start running text
			startRunningTextTicker();
			
			// Release slide form and free up memory
			slideForm = null;
			// On failure the main form is already shown again and its ticker restarted; this
			// discards the half-built carousel.
			System.gc();
			System.gc();
			
		}
	}
	
	/**
	 * Builds a BorderLayout with the heading (title image and ticker) at the north and the catalog
	 * grid plus note label at the centre. Without a catalog, only the title image and the commands
	 * are added.
	 */
	private void buildMainUi(){
		
		// No scrolling
		mainForm.setScrollable(false);
		
		// Set main layout
		mainForm.setLayout(new BorderLayout());
				
		// Heading panel
		Container headingPanel = new Container(new BoxLayout(2));
		
		// Title bar panel
		Container titlePanel = new Container(new BorderLayout());
		titlePanel.setScrollable(false);
		titlePanel.setScrollVisible(false);
		
		// Title label
		TextLabel title = new TextLabel(this.getImageResource("title"));
		title.setAlignment(4);
		headingPanel.addComponent(title);
		
		TextLabel updateLabel = null;
		
		// Categories panel
		Category catalog = CatalogLoader.INSTANCE.getCatalog();
		if (catalog != null){
			
			// Create panel to hold catalog items
			int elementWidth = mainForm.getWidth() / 68;
			// The number of columns is the form width divided by 68, and the rows are a ceiling
			// division. For example, width 240 gives 3 columns, so 10 sections give (10+2)/3 = 4
			// rows.
			int rows = (catalog.getItems().length + elementWidth - 1) / elementWidth;
			Container catalogPanel = new Container( new GridLayout(rows, elementWidth) );
			catalogPanel.setScrollable(true);
			catalogPanel.setScrollVisible(false);
			
			// Add section buttons
			Section[] itemSets = catalog.getItems();
			LabeledButton imageButton = null;
			
			for ( int i=0; i < itemSets.length; i++ ){
				
				// Each button listens to this midlet, which routes its clicks to
				// setSlideCategoryForm.
				imageButton = new SectionButton(itemSets[i]);
				imageButton.setAlignment(4);
				imageButton.addActionListener(this);
				catalogPanel.addComponent(imageButton);
			}
			
			// Add panels to main find
			titlePanel.addComponent("Center", catalogPanel);
			
			// Build update label
			updateLabel = new TextLabel();
			// The catalog note is placed before a fixed label text.
			updateLabel.setText( CatalogLoader.INSTANCE.getCatalog().getNote() + " :ב הנורחאל ןכדוע" );
			updateLabel.setAlignment(4);
			titlePanel.addComponent("South", updateLabel);
			
			// Create ticker label for title panel
			this.tickerLabel = new TextLabel( CatalogLoader.INSTANCE.getCatalog().getTitle() );
			// The label is enabled here; startRunningTextTicker starts it later.
			headingPanel.addComponent(this.tickerLabel);
			this.tickerLabel.setEnabled(true);
		}
		
		/*
		 * Form menu
		 */
		
		updateCommand = new TickerStopCommand(this, "ןוכדע", 10 );
		infoCommand = new AboutCommand(this, "תודוא", 2 );
		HomeCommand searchCommand = new HomeCommand(this, "שופיח", 5 );
		OperatorPortalCommand portal = new OperatorPortalCommand(this, "םיקחשמה לטרופל", 6 );
		Command switchToFullVersion = new UpdateCommand(this, "השדח הסריג קודב", 9 );
				
		mainForm.addCommand(updateCommand);
		mainForm.addCommand(exitCommand);
		mainForm.addCommand(switchToFullVersion);
		mainForm.addCommand(portal);
		mainForm.addCommand(searchCommand);
		mainForm.addCommand(infoCommand);

		// The midlet is the form's command listener, so the exit command reaches actionPerformed.
		mainForm.setCommandListener(this);
		mainForm.addComponent("Center", titlePanel);    	
    	mainForm.addComponent("North", headingPanel);
    	
    	// Free up memory
    	System.gc();
		System.gc();
	}
	
	/**
	 * Package-level accessors let LauncherScreen, ClearCategoryTask and the commands read and set
	 * the midlet's private form fields.
	 */
	static CarouselForm getSlideForm(CatalogMidlet midlet){
		return midlet.slideForm;
	}
	
	static MainForm getMainForm(CatalogMidlet midlet){
		return midlet.mainForm;
	}
	
	/**
	 * The form argument is ignored; the method always clears the field and returns null.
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
