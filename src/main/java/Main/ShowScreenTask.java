package Main;

import unnamed.CatalogLoader;
import unnamed.Section;

final class ShowScreenTask implements Runnable {
		private final CatalogMidlet midlet;
		private final Section itemSet;
        
        ShowScreenTask(CatalogMidlet m, Section itemSet) {
                this.midlet = m;
				this.itemSet = itemSet;
        }

        /**
         * Loads the section's images first, then calls repaint on the slide form, so that call sees
         * them.
         */
        public final void run() {
                CatalogLoader.INSTANCE.loadSectionImages(this.itemSet);
                CatalogMidlet.getSlideForm(midlet).repaint();
        }
	            
}
