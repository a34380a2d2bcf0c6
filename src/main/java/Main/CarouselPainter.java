package Main;

import unnamed.Box;
import unnamed.Dimension;
import unnamed.Graphics;
import unnamed.Painter;

/**
 * Paints the carousel for one CarouselForm, reading its items and current index through the form's
 * static accessors on every paint.
 */
final class CarouselPainter implements Painter {
		
		private final CarouselForm screen;
		
        public final void paint(Graphics graphics, Box box) {
        	// Retrieve component attributes
        	Dimension size = box.getSize();

        	// Set the paint color
        	graphics.setColor(0);
        	// Paint background
        	graphics.fillRect(0, 0, size.getWidth(), size.getHeight());

        	// Until an item set has been shown, only the background fill is painted.
        	if (CarouselForm.getItems(screen) == null) {
        		return;
        	}

        	// Draw all items, the current item last so that it ends up on top
        	// Draw items before current item
        	for (int i = 0; i < CarouselForm.getCurrentIndex(screen); i++) {
        		// An item that fails to draw is skipped, so the remaining items still paint.
        		try {
        			graphics.drawImage(CarouselForm.getItems(screen)[i].getImage(), CarouselForm.getItems(screen)[i].getX(), CarouselForm.getItems(screen)[i].getY());
        		} catch(Exception e) {
        		}
        	}
        	// Draw items after current item
        	for (int i = CarouselForm.getItems(screen).length - 1; i > CarouselForm.getCurrentIndex(screen); i--) {
        		// Drawn from the last index downward, so items nearer the current one are painted
        		// over farther ones.
        		try {
        			graphics.drawImage(CarouselForm.getItems(screen)[i].getImage(), CarouselForm.getItems(screen)[i].getX(), CarouselForm.getItems(screen)[i].getY());
        		} catch(Exception e) {
        		}
        	}

        	// Draw current item
        	try {
        		// An out-of-range current index is swallowed here, leaving the current item
        		// undrawn.
        		graphics.drawImage(CarouselForm.getItems(screen)[CarouselForm.getCurrentIndex(screen)].getImage(), CarouselForm.getItems(screen)[CarouselForm.getCurrentIndex(screen)].getX(),
        				CarouselForm.getItems(screen)[CarouselForm.getCurrentIndex(screen)].getY());
        	} catch(Exception e) {
        	}

        	}

        private CarouselPainter(final CarouselForm m, byte dummy) {
        	screen = m;
        }

		/**
		 * The form must be non-null, because paint dereferences it on every call.
		 */
		CarouselPainter(final CarouselForm m) {
			this(m, (byte)0);
		}

}
