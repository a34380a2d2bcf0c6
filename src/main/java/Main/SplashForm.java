package Main;

import unnamed.Bitmap;
import unnamed.ProgressIndicator;
import unnamed.ProgressPage;
import unnamed.aq;
import unnamed.as;
import unnamed.au;
import unnamed.av;
import unnamed.bb;
import unnamed.g;

public final class SplashForm extends au {

	private ProgressPage content = null;
	
	/**
	 * Clears the form and rebuilds it around content. It must be called before startContent, which
	 * uses content.
	 */
	public final void showScreen(ProgressPage content, String text, boolean top, boolean showBackground) {
	
		c_2();
		this.content = content;
		a(new av());
		
		// With a null text, no title is set.
		if(text != null)
        	a(text);
        
        g topPanel = new g(new av());
        if(showBackground) {
        	
        	// If the background image fails to load, the splash is shown without it.
        	try {
        		
        		aq resources = aq.a("/Res/businessTheme.res");
        	    Bitmap b = resources.a_2("loading");
        	    
        	    as backgroundImageLabel = new as(b);
        	    backgroundImageLabel.k(4);
        	    backgroundImageLabel.a_8().e(0, false);
        		
        		a("Center", backgroundImageLabel);

            } catch (Exception ignore) {
            	
            }        
        }
        
        g statusPanel = new g(new bb(2));            
        ProgressIndicator pb = content.getProgressBar();
        // The progress bar and the status label are added only when content provides them.
        if(pb != null) {
            pb.a_8().e(0, false);
            statusPanel.a_14(pb);
        }
        as status = content.getStatus();
        if(status != null) {
        	status.a_8().e(0, false);
            status.k(4);
            statusPanel.a_14(status);
        }
        a("South", statusPanel);
    }

	public final void startContent() {
	
		content.start();
	}
}
