package Main;

import unnamed.au;
import unnamed.aw;
import unnamed.cg;

public final class MainForm extends au {

	private CatalogMidlet midlet;
	
	public MainForm(CatalogMidlet midlet) {
		this.midlet = midlet;
	}
	
	/**
	 * A size change goes through setMainForm, so the form is also shown and the ticker restarted.
	 */
	protected void a_(int width, int height) {

		// Handle size change . . .
		super.a_(width, height);
		c_2();
		y();
		midlet.setMainForm();
		m_2();
	}
	
	/**
	 * Unlike a_, this rebuilds without showing the form.
	 */
	public void layoutChanged(int x, int y){
		
		super.a_(x, y);
		c_2();
		y();
		midlet.mainFormSizeChanged();
		m_2();
	}

	protected cg a(aw mainContainer) {
	
		// Whatever exceeds nine a_2() units and eighteen characters is split evenly between the
		// two sides. For example, 320 − 9×20 = 140 gives 70 per side. A negative surplus becomes
		// 0.
		int q = (h() - mainContainer.a_8().a_4().getHeight() * 9);
		int p = (g() - mainContainer.a_8().a_4().stringWidth("aaaaaaaaaaaaaaaaaa"));
		if(q > 0)
			q /= 2;
		else
			q = 0;
		if(p > 0)
			p /= 2;
		else
			p = 0;
		cg constraints = mainContainer.a(q, q, p, p, true);
		return constraints;
	}
}
