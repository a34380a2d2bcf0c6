package Main;

import javax.microedition.lcdui.Canvas;

import unnamed.ActionEvent;
import unnamed.ActionHandler;
import unnamed.BorderLayout;
import unnamed.BoxLayout;
import unnamed.Command;
import unnamed.Container;
import unnamed.Form;
import unnamed.Page;
import unnamed.Painter;
import unnamed.Section;
import unnamed.Style;
import unnamed.TextArea;
import unnamed.TextLabel;
import unnamed.Transition;

/**
 * This class represents the showcase screen that displays an item set in a
 * carousel form.
 * 
 */
public final class CarouselForm extends Form implements ActionHandler {

	/**
	 * Contains the screen items
	 */
	private Page[] items;

	/**
	 * Defines the background painter
	 */
	private Painter painter;

	/**
	 * Holds the index of the currently selected item
	 */
	private int currentIndex;

	/**
	 * Holds the displayed item set
	 */
	private Section itemSet;
	
	/**
	 * Holds the full view screen width
	 */
	private int viewWidth;
	
	/**
	 * Holds the full view screen center screen x-coordinate
	 */
	private int centerX;
	
	/**
	 * Holds the full view screen center screen y-coordinate
	 */
	private int centerY;
	
	/**
	 * Holds the horizontal distance between the left edges of two items
	 */
	private int stepX;
	
	/**
	 * Holds the vertical distance between the top edges of two items
	 */
	private int stepY;
	
	/**
	 * Holds the height of the full view screen in pixels
	 */
	private int viewHeight;

	/**
	 * Holds the view's item detail component
	 */
	private TextArea descriptionArea;
	
	/**
	 * Holds the price label
	 */
	private TextLabel priceLabel;

	/**
	 * Back navigation command
	 */
	private Command backCommand = new Command("רוזח", 1);

	/**
	 * Item download command
	 */
	private Command buyCommand = new Command("דרוה", 7);

	/**
	 * Holds the main navigation screen
	 */
	private MainForm navigator;
	
	/**
	 * Defines the delay between animation frames in milliseconds
	 */
	private int animationDelay = 10;
	
	/**
	 * Defines the synchronization lock to avoid parallel access to critical
	 * code
	 */
	private final Object lock = new Object();
	
	/**
	 * Indicates whether the screen is currently animating
	 */
	private boolean animating = false;
	
	/**
	 * Left navigation arrow
	 */
	private TextLabel leftArrow = null;

	/**
	 * Right navigation arrow
	 */
	private TextLabel rightArrow = null;
	
	/**
	 * Class constructor
	 * 
	 * @param navigator
	 */
	public CarouselForm(MainForm navigator) {
		super("");
		this.navigator = navigator;
		itemSet = null;
		items = null;
		currentIndex = 0;
		// The painter reads this form's items and index on every paint.
		painter = new CarouselPainter(this);

		// Set the background painter
		getStyle().setBgPainter(painter);

		Style style = getStyle();
		style.setBgColor(0, false);

		buildLayout();

		addCommand(this.backCommand);
		addCommand(this.buyCommand);

		setCommandListener(this);

		// These are the same game actions actionPerformed switches on.
		addGameKeyListener(Canvas.LEFT, this);
		addGameKeyListener(Canvas.RIGHT, this);
		addGameKeyListener(Canvas.FIRE, this);

		setTransition(Transition.create(500, true));
	}
	
	/**
	 * @return the itemSet
	 */
	public final Section getItemSet() {
		return itemSet;
	}

	private void buildLayout() {
		// Initialize center coordinates
		this.centerX = getWidth() / 2;
		this.centerY = getHeight() / 2;
		
		// Create view's item detail component
		descriptionArea = new TextArea();
		descriptionArea.setScrollable(false);
		descriptionArea.setWordWrap(true);
		descriptionArea.setEnabled(false);
		descriptionArea.setScrollVisible(false);
		
		leftArrow = new TextLabel(CatalogMidlet.getImageResource("left"));
		leftArrow.setVisible(false);
		leftArrow.setAlignment(1);
		leftArrow.getStyle().setBgTransparency(0, false);
		rightArrow = new TextLabel(CatalogMidlet.getImageResource("right"));
		rightArrow.setVisible(false);
		rightArrow.setAlignment(3);
		rightArrow.getStyle().setBgTransparency(0, false);
		
		// Build price label
		priceLabel = new TextLabel();
		priceLabel.setAlignment(3);
		priceLabel.setGap(2);
		
		// Set the form layout
		setLayout(new BorderLayout());

		// Build arrow panel
		Container arrowPanel = new Container(new BorderLayout());
		arrowPanel.addComponent("West", leftArrow);
		arrowPanel.addComponent("East", rightArrow);
		
		// Build South panel
		Container southPanel = new Container(new BoxLayout(2));
		southPanel.addComponent(arrowPanel);
		
		// Fit the detail component into a quarter of the screen height
		descriptionArea.setRows((getHeight() / 4) / (descriptionArea.getStyle().getFont().getHeight() + descriptionArea.getRowGap()));
		southPanel.addComponent(descriptionArea);
		southPanel.addComponent(priceLabel);
		
		// Place the south panel on the main panel
		addComponent("South", southPanel);

		// Focus the detail component
		setFocused(descriptionArea);

		System.gc();
	}

	/* (non-Javadoc)
	 * @see unnamed.Form#sizeChanged(int, int)
	 */
	protected final void sizeChanged(int w, int h) {
		// On a size change the layout is rebuilt from the new getWidth()/getHeight(). The current set is then
		// re-applied, which returns the selection to the first item.
		super.sizeChanged(w, h);

		removeAll();

		// Rebuild layout
		buildLayout();

		// Redraw items
		showItemSet(this.itemSet, viewWidth, viewHeight);
		
		layoutContainer();
		
		navigator.layoutChanged(w, h);

		System.gc();
		System.gc();
		
		show();

		repaint();
	}

	/**
	 * Prepares the item set for display in a carousel form
	 * @param itemSet
	 * @param width
	 * @param height
	 */
	public final void showItemSet(Section itemSet, int width, int height) {
		// Handle rotation 
		if (this.centerX != this.getWidth() / 2) {
			// A changed horizontal center means the form size changed, so both centers are
			// recomputed.
			this.centerX = this.getWidth() / 2;
			this.centerY = this.getHeight() / 2;
			revalidate();
		}
		
		// The itemSet argument must be non-null. For the same set, width and height are ignored:
		// only the steps are recomputed from the stored view size, and positions reset to index 0.
		if (itemSet.equals(this.itemSet)) {
			// For example, viewWidth 240 gives stepX 140, and viewHeight 320 gives stepY 80.
			this.stepX = this.viewWidth / 2 + 20;
			this.stepY = this.viewHeight / 4;
			setFocused(descriptionArea);
			resetPositions();
			return;
		}
		
		// Loading data
		this.items = null;
		this.itemSet = itemSet;
		// The pages must be non-empty, because resetPositions reads items[0].
		this.items = this.itemSet.getPages();
		this.viewHeight = height;
		this.viewWidth = width;

		this.stepX = this.viewWidth / 2 + 20;
		this.stepY = this.viewHeight / 4;

		// Position all items
		resetPositions();
		
		System.gc();
		System.gc();

		// Focus the detail component
		setFocused(descriptionArea);
	}

	/**
	 * Sets the current selection in the carousel view
	 * @param i
	 */
	public final void selectIndex(int i) {
		// An index past the end wraps to 0; a negative index changes nothing.
		if (i >= items.length) {
			i = 0;
		}
		if (i >= 0 && i < items.length) {
			// Items from i onward step right and up from the start slot; earlier items step left.
			// With centerX=120, viewWidth=240 and stepX=140, items[i] sits at x=0, items[i+1] at
			// 140 and items[i-1] at -140.
			for (int j = 0; j < items.length - i; j++) {
				items[i + j].setX(centerX - viewWidth / 2 + j * stepX);
				items[i + j].setY(centerY - viewHeight - j * stepY);
			}
			for (int j = 0; j < i; j++) {
				items[j].setX(centerX - viewWidth / 2 - (i - j) * stepX);
				items[j].setY(centerY - viewHeight - (i - j) * stepY);
			}
			currentIndex = i;
			descriptionArea.setText(items[currentIndex].getDescription());
			priceLabel.setText(new StringBuffer().append("ח\"ש ").append(items[currentIndex].getPrice()).append(" :ריחמ").toString());
			setTitle(items[currentIndex].getTitle());
			updateArrows();
			repaint();
		}
	}

	/**
	 * Positions the items in the carousel view
	 */
	private void resetPositions() {
		// Distribute items
		for (int i = 0; i < items.length; i++) {
			// Item i sits at x = centerX - viewWidth/2 + i*stepX, and each step raises it by
			// stepY.
			items[i].setX(centerX - viewWidth / 2 + i * stepX);
			items[i].setY(centerY - viewHeight - i * stepY);
		}
		currentIndex = 0;
		descriptionArea.setText(items[currentIndex].getDescription());
		priceLabel.setText(new StringBuffer().append("ח\"ש ").append(items[currentIndex].getPrice()).append(" :ריחמ").toString());
		setTitle(items[currentIndex].getTitle());
		// At index 0 there is nothing to the left, so the arrows are set directly.
		leftArrow.setVisible(false);
		rightArrow.setVisible(items.length > 1);
		repaint();
	}

	/* (non-Javadoc)
	 * @see unnamed.ActionHandler#actionPerformed(unnamed.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent event) {
		Command command;

		// Command events are handled first; key codes are examined only when no command is
		// attached.
		if ((command = event.getCommand()) != null) {
			switch (command.getId()) {
			case 1: // back
				navigator.show();
				CatalogMidlet.getInstance().startRunningTextTicker();
				break;
			case 7: // download
				try {
					CatalogMidlet.getInstance().platformRequest(items[currentIndex].getUrl());
				} catch (Exception e) {
				}
				break;
			}
			return;
		}

		switch (event.getGameAction()) {
		case Canvas.LEFT:
			// Navigation keys are ignored until an item set is loaded.
			if (items == null) {
				return;
			}
			if (currentIndex == 0) {
				return;
			}
			// Enforce locking
			synchronized (lock) {
				if (animating) {
					return;
				}
				animating = true;
			}
			// The animation runs on a new thread, so this handler returns immediately.
			new Thread(new SlideLoadTask(this)).start();
			break;
		case Canvas.FIRE:
			try {
				// The catch also absorbs the case of no item set.
				CatalogMidlet.getInstance().platformRequest(items[currentIndex].getUrl());
			} catch (Exception e) {
			}
			break;
		case Canvas.RIGHT:
			if (items == null) {
				return;
			}
			if (currentIndex == items.length - 1) {
				return;
			}
			// Enforce locking
			synchronized (lock) {
				if (animating) {
					return;
				}
				animating = true;
			}
			new Thread(new SlideRefreshTask(this)).start();
			break;
		}
	}

	/**
	 * Slides the carousel backward (towards the lower-index items; i.e. to the left)
	 */
	private synchronized void slideBackward() {
		// Two phases, each moving items by exactly stepX/stepY in thirds, clamped at the end. With
		// stepX=140 and stepY=80, the frames are 46/26 three times, then 2/2, followed by a 10 ms
		// sleep each.
		try {
			int deltaX, deltaY, totalX, totalY, canvasWidth, canvasHeight;
			boolean complete = false;
			
			totalX = 0; 
			totalY = 0;
			deltaX = stepX / 3;
			deltaY = stepY / 3;

			canvasWidth = getWidth();
			// Only this band is repainted; getHeight()=320 and viewHeight=320 give a 320 px height.
			canvasHeight = getHeight() / 2 + viewHeight / 2;

			// Animate scrolling
			while (!complete) {
				try {
					// When in last step, adjust movement to perfectly match stepX & stepY 
					if (totalX + deltaX > stepX) {
						deltaX = stepX - totalX;
					}
					if (totalY + deltaY > stepY) {
						deltaY = stepY - totalY;
					}
					
					// Move items that have already been shown 
					for (int i = currentIndex; i < items.length; i++) {
						items[i].setX(items[i].getX() + deltaX);
						items[i].setY(items[i].getY() - deltaY);
					}
					
					// Repaint only the affected area
					repaint(0, 0, canvasWidth, canvasHeight);
					
					// Track position
					totalX += deltaX;
					totalY += deltaY;
					
					// Continue animating while total calculated movement has not exceeded step
					if (totalX >= stepX) {
						deltaX = 0;
					}
					if (totalY >= stepY) {
						deltaY = 0;
					}
					Thread.sleep(this.animationDelay);
					if (deltaX == 0 && deltaY == 0) {
						complete = true;
					}
				} catch (InterruptedException e) {
					// An interrupt skips the completion check. The clamp at the top of the loop
					// prevents any overshoot on the next pass.
					e.printStackTrace();
				}
			}
			// The decrement comes between the phases, so phase two also moves the new current
			// item.
			currentIndex--;

			totalX = 0; 
			totalY = 0;
			deltaX = stepX / 3;
			deltaY = stepY / 3;
			
			// Animate scrolling
			complete = false;
			while (!complete) {
				try {
					// When in last step, adjust movement to perfectly match stepX & stepY 
					if (totalX + deltaX > stepX) {
						deltaX = stepX - totalX;
					}
					if (totalY + deltaY > stepY) {
						deltaY = stepY - totalY;
					}

					// Move items that have just appeared into view 
					for (int i = 0; i <= currentIndex; i++) {
						items[i].setX(items[i].getX() + deltaX);
						items[i].setY(items[i].getY() + deltaY);
					}
					
					// Repaint only the affected area
					repaint(0, 0, canvasWidth, canvasHeight);
					
					// Track position
					totalX += deltaX;
					totalY += deltaY;
					
					// Continue animating while total calculated movement has not exceeded step
					if (totalX >= stepX) {
						deltaX = 0;
					}
					if (totalY >= stepY) {
						deltaY = 0;
					}
					Thread.sleep(this.animationDelay);
					if (deltaX == 0 && deltaY == 0) {
						complete = true;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			descriptionArea.setText(items[currentIndex].getDescription());
			this.priceLabel.setText(new StringBuffer().append("ח\"ש ").append(items[currentIndex].getPrice()).append(" :ריחמ").toString());
			setTitle(items[currentIndex].getTitle());
		} catch (Exception e) {
			// On any failure the carousel returns to index 0 rather than staying half-moved.
			resetPositions();
			repaint();
		}
		updateArrows();
		// Cleared on both paths, so later key presses are accepted again.
		animating = false;
		System.gc();
		System.gc();
	}
	
	/**
	 * Slides the carousel forward (towards the higher-index items; i.e. to the right) 
	 */
	private synchronized void slideForward() {
		try {
			int deltaX, deltaY, totalX, totalY, canvasWidth, canvasHeight;
			boolean complete = false;
			
			totalX = 0; 
			totalY = 0;
			deltaX = stepX / 3;
			deltaY = stepY / 3;

			canvasWidth = getWidth();
			canvasHeight = getHeight() / 2 + viewHeight / 2;

			// Animate scrolling
			while (!complete) {
				try {
					// When in last step, adjust movement to perfectly match stepX & stepY 
					if (totalX + deltaX > stepX) {
						deltaX = stepX - totalX;
					}
					if (totalY + deltaY > stepY) {
						deltaY = stepY - totalY;
					}
					
					// Move items that have already been shown 
					for (int i = 0; i <= currentIndex; i++) {
						items[i].setX(items[i].getX() - deltaX);
						items[i].setY(items[i].getY() - deltaY);
					}
					
					// Repaint only the affected area
					repaint(0, 0, canvasWidth, canvasHeight);
					
					// Track position
					totalX += deltaX;
					totalY += deltaY;
					
					// Continue animating while total calculated movement has not exceeded step
					if (totalX >= stepX) {
						deltaX = 0;
					}
					if (totalY >= stepY) {
						deltaY = 0;
					}
					Thread.sleep(this.animationDelay);
					if (deltaX == 0 && deltaY == 0) {
						complete = true;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// The increment comes between the phases, so phase two moves the new current item and
			// those after it.
			currentIndex++;

			totalX = 0; 
			totalY = 0;
			deltaX = stepX / 3;
			deltaY = stepY / 3;
			
			// Animate scrolling
			complete = false;
			while (!complete) {
				try {
					// When in last step, adjust movement to perfectly match stepX & stepY 
					if (totalX + deltaX > stepX) {
						deltaX = stepX - totalX;
					}
					if (totalY + deltaY > stepY) {
						deltaY = stepY - totalY;
					}

					// Move items that have just appeared into view 
					for (int i = currentIndex; i < items.length; i++) {
						items[i].setX(items[i].getX() - deltaX);
						items[i].setY(items[i].getY() + deltaY);
					}
					
					// Repaint only the affected area
					repaint(0, 0, canvasWidth, canvasHeight);
					
					// Track position
					totalX += deltaX;
					totalY += deltaY;
					
					// Continue animating while total calculated movement has not exceeded step
					if (totalX >= stepX) {
						deltaX = 0;
					}
					if (totalY >= stepY) {
						deltaY = 0;
					}
					Thread.sleep(this.animationDelay);
					if (deltaX == 0 && deltaY == 0) {
						complete = true;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			descriptionArea.setText(items[currentIndex].getDescription());
			this.priceLabel.setText(new StringBuffer().append("ח\"ש ").append(items[currentIndex].getPrice()).append(" :ריחמ").toString());
			setTitle(items[currentIndex].getTitle());
		} catch (Exception e) {
			resetPositions();
			repaint();
		}
		updateArrows();
		animating = false;
		System.gc();
		System.gc();
	}
	
	/**
	 * Causes the navigation arrows to update according to relative distance from the carousel's ends 
	 */
	private void updateArrows() {
		try {
			// With a single item, index 0 is also the last, so neither arrow shows.
			if (currentIndex == 0) {
				leftArrow.setVisible(false);
				rightArrow.setVisible(items.length > 1);
			} else if (currentIndex == items.length - 1){
				leftArrow.setVisible(true);
				rightArrow.setVisible(false);
			} else {
				leftArrow.setVisible(true);
				rightArrow.setVisible(true);
			}
			repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Accessors for CarouselPainter, which paints from these fields.
	 */
	static Page[] getItems(CarouselForm form) {
		return form.items;
	}

	static int getCurrentIndex(CarouselForm form) {
		return form.currentIndex;
	}

	/**
	 * Runs the slide on the caller's thread, which blocks it until the animation ends.
	 */
	static void animateBackward(CarouselForm form) {
		form.slideBackward();
	}

	static void animateForward(CarouselForm form) {
		form.slideForward();
	}
}
