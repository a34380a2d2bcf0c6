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

	protected Command showMenuDialog(Dialog mainContainer) {
	
		// Whatever exceeds nine font heights and eighteen characters is split evenly between the
		// two sides. For example, 320 − 9×20 = 140 gives 70 per side. A negative surplus becomes
		// 0.
		int q = (getHeight() - mainContainer.getStyle().getFont().getHeight() * 9);
		int p = (getWidth() - mainContainer.getStyle().getFont().stringWidth("aaaaaaaaaaaaaaaaaa"));
		if(q > 0)
			q /= 2;
		else
			q = 0;
		if(p > 0)
			p /= 2;
		else
			p = 0;
		return mainContainer.show(q, q, p, p, true);
	}
}
