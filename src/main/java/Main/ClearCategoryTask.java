/*
 * A Runnable that, when run, releases the images of the section in the midlet's current carousel
 * form, if there is one, and then asks the catalog loader to show its update menu.
 */
package Main;

import unnamed.CatalogLoader;

final class ClearCategoryTask implements Runnable{
	
	private final TickerStopCommand owner;
	
	ClearCategoryTask(TickerStopCommand owner){
		this.owner = owner;
	}

	public final void run() {
		
		if ( null != CatalogMidlet.getSlideForm(TickerStopCommand.getMidlet(owner)) ){
		
			// Clear item set from memory
			CatalogLoader.clearImages( CatalogMidlet.getSlideForm(TickerStopCommand.getMidlet(owner)).getItemSet() );
		}
		
		// Update catalog
		CatalogLoader.INSTANCE.showUpdateMenu();
	}
}
