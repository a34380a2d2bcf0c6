package Main;

import unnamed.Command;
import unnamed.Dialog;
import unnamed.Form;

public final class MainForm extends Form {

	private CatalogMidlet midlet;
	
	public MainForm(CatalogMidlet midlet) {
		this.midlet = midlet;
	}
	
	/**
	 * A size change goes through setMainForm, so the form is also shown and the ticker restarted.
	 */
	protected void sizeChanged(int width, int height) {

		// Handle size change . . .
		super.sizeChanged(width, height);
		removeAll();
		removeAllCommands();
		midlet.setMainForm();
		repaint();
	}
	
	/**
	 * Unlike a_, this rebuilds without showing the form.
	 */
	public void layoutChanged(int x, int y){
		
		super.sizeChanged(x, y);
		removeAll();
		removeAllCommands();
		midlet.mainFormSizeChanged();
		repaint();
	}

	protected Command showMenuDialog(Dialog menu) {
	
		// Whatever exceeds nine font heights and eighteen characters is split evenly between the
		// two sides. For example, 320 − 9×20 = 140 gives 70 per side. A negative surplus becomes
		// 0.
		int verticalMargin = (getHeight() - menu.getStyle().getFont().getHeight() * 9);
		int horizontalMargin = (getWidth() - menu.getStyle().getFont().stringWidth("aaaaaaaaaaaaaaaaaa"));
		if(verticalMargin > 0)
			verticalMargin /= 2;
		else
			verticalMargin = 0;
		if(horizontalMargin > 0)
			horizontalMargin /= 2;
		else
			horizontalMargin = 0;
		return menu.show(verticalMargin, verticalMargin, horizontalMargin, horizontalMargin, true);
	}
}
