/*
 * A startup progress page. doWork creates the MainForm and stores it in the midlet, sets its menu
 * cell renderer and transition, and then loads the catalog. If loadCatalog returns false, it falls
 * back to refreshCatalog.
 */
package Main;

import unnamed.CatalogLoader;
import unnamed.DefaultListCellRenderer;
import unnamed.ProgressPage;
import unnamed.Transition;

final class LauncherScreen extends ProgressPage {
	
	private final CatalogMidlet midlet;
	
	LauncherScreen(CatalogMidlet midlet) {

		this.midlet = midlet;
	}

	public final void doWork() {
	
		// Create container for main screen
		CatalogMidlet.assignMainForm(midlet, new MainForm(midlet));
	       
		// Menu cell renderer
		DefaultListCellRenderer centerer = new DefaultListCellRenderer(false);
		centerer.setSelectionTransparency(80);
		centerer.setAlignment(4);
		centerer.setCellPadding(3);
		CatalogMidlet.getMainForm(midlet).setMenuCellRenderer(centerer);
		CatalogMidlet.getMainForm(midlet).setTransition( Transition.create(500, true) );
	    
        // Load catalog, refreshing it if loading fails
        setStatus("...ןעוט");
        if ( !CatalogLoader.INSTANCE.loadCatalog(this) )
        	CatalogLoader.INSTANCE.refreshCatalog(this);     
    }

}
