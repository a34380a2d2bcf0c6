/*
 * Hosts a ProgressPage during startup. showScreen lays out an optional title, an optional loading
 * image at the centre, and the page's progress bar and status label at the bottom; startContent
 * then starts the page. showScreen must run first, because startContent uses the content it
 * stores.
 */
package Main;

import unnamed.Bitmap;
import unnamed.BorderLayout;
import unnamed.BoxLayout;
import unnamed.Container;
import unnamed.Form;
import unnamed.ProgressIndicator;
import unnamed.ProgressPage;
import unnamed.Resources;
import unnamed.TextLabel;

public final class SplashForm extends Form {

	private ProgressPage content = null;
	
	public final void showScreen(ProgressPage content, String text, boolean top, boolean showBackground) {
	
		// Clears earlier components so the form can be reused for another page.
		removeAll();
		this.content = content;
		setLayout(new BorderLayout());
		
		if(text != null)
        	setTitle(text);
        
        Container topPanel = new Container(new BorderLayout());
        if(showBackground) {
        	
        	try {
        		
        		Resources resources = Resources.open("/Res/businessTheme.res");
        	    Bitmap b = resources.getImage("loading");
        	    
        	    TextLabel backgroundImageLabel = new TextLabel(b);
        	    backgroundImageLabel.setAlignment(4);
        	    backgroundImageLabel.getStyle().setBgTransparency(0, false);
        		
        		addComponent("Center", backgroundImageLabel);

            } catch (Exception ignore) {
            	
            }        
        }
        
        Container statusPanel = new Container(new BoxLayout(2));            
        ProgressIndicator pb = content.getProgressBar();
        // The progress bar and the status label are each optional, and a null one is left out.
        if(pb != null) {
            pb.getStyle().setBgTransparency(0, false);
            statusPanel.addComponent(pb);
        }
        TextLabel status = content.getStatus();
        if(status != null) {
        	status.getStyle().setBgTransparency(0, false);
            status.setAlignment(4);
            statusPanel.addComponent(status);
        }
        addComponent("South", statusPanel);
    }

	public final void startContent() {
	
		// Throws if showScreen has not set the content yet.
		content.start();
	}
}
