package Main;

import unnamed.CatalogLoader;
import unnamed.al;
import unnamed.ar;
import unnamed.bc;
import unnamed.ProgressPage;

final class LauncherScreen extends ProgressPage {
	
	private final CatalogMidlet midlet;
	
	LauncherScreen(CatalogMidlet midlet) {

		this.midlet = midlet;
	}

	/**
	 * The main form must be assigned first, because every later getMainForm call depends on it.
	 */
	public final void doWork() {
	
		// Create container for main screen
		CatalogMidlet.assignMainForm(midlet, new MainForm(midlet));
	       
		// Menu cell renderer
		al centerer = new al(false);
		centerer.c(80);
		centerer.k(4);
		centerer.m(3);
		CatalogMidlet.getMainForm(midlet).a((bc)centerer);
		CatalogMidlet.getMainForm(midlet).a( ar.a(500, true) );
	    
        // Load catalog, refreshing it if loading fails
        setStatus("...ןעוט");
        // refreshCatalog runs only when loadCatalog returns false.
        if ( !CatalogLoader.INSTANCE.loadCatalog(this) )
        	CatalogLoader.INSTANCE.refreshCatalog(this);     
    }

}
