/*
 * A look-and-feel installed as the painter in CatalogMidlet.LoadTheme; it replaces how text areas
 * are drawn.
 */
package Main;

import unnamed.Box;
import unnamed.Font;
import unnamed.Graphics;
import unnamed.LookAndFeel;
import unnamed.Style;
import unnamed.TextArea;

public final class MenuItemPainter extends LookAndFeel {

     /**
      * Draws the lines in reverse order: the last line goes at the top. Each line is centred
      * within getWidth(); for example, 100 wide with a 40-wide line gives x = 30.
      */
     public final void drawTextArea(Graphics graphics, TextArea textArea) {
    	
        paintBackground(graphics, textArea);
		
        int lineCount = textArea.getLineCount();
        
        int clipX = graphics.getClipX();
		int clipY = graphics.getClipY();
		int clipWidth = graphics.getClipWidth();
		int clipHeight = graphics.getClipHeight();

		Style style = textArea.getStyle();
        Font font = style.getFont();
        int lineHeight = font.getHeight();
        for(int ind = 0; ind < lineCount; ind++) {
        	
            String line = textArea.getLine((lineCount-1) - ind);
            int x = (textArea.getWidth() - font.stringWidth(line)) / 2;
            int y = textArea.getY() + textArea.getStyle().getPadding(0) + ((textArea.getRowGap() + lineHeight) * ind);    
            
            // Lines outside the clip are skipped; the test uses the full area width rather than
            // the text width.
            if ( Box.intersects(x, y, textArea.getWidth(), lineHeight, clipX, clipY, clipWidth, clipHeight) ) {
            	
	            // When the constraint has bit 0x10000 set, every character is drawn as '*',
	            // keeping the line's length.
	            if((textArea.getConstraint() & 0x10000) != 0) {
	                String s = "";
	                for(int j = 0; j < line.length(); j++)
	                    s = s + "*";
	
	                line = s;
	            }
	            
	            graphics.drawString(line, x, y);
            }
        }
    }

}
