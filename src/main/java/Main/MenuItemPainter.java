package Main;

import unnamed.Box;
import unnamed.Font;
import unnamed.Graphics;
import unnamed.aj;
import unnamed.br;
import unnamed.ck;
import unnamed.y;

public final class MenuItemPainter extends br {

     /**
      * Draws the lines in reverse order: the last line goes at the top. Each line is centred
      * within g(); for example, 100 wide with a 40-wide line gives x = 30.
      */
     public final void a(Graphics graphics, aj textArea) {
    	
        a(graphics, (y)textArea);
		
        int lineCount = textArea.d_2();
        
        int clipX = graphics.getClipX();
		int clipY = graphics.getClipY();
		int clipWidth = graphics.getClipWidth();
		int clipHeight = graphics.getClipHeight();

		ck style = textArea.a_8();
        Font font = style.a_4();
        int lineHeight = font.getHeight();
        for(int ind = 0; ind < lineCount; ind++) {
        	
            String line = textArea.a_15((lineCount-1) - ind);
            int x = (textArea.g() - font.stringWidth(line)) / 2;
            int y = textArea.f() + textArea.a_8().a(0) + ((textArea.r() + lineHeight) * ind);    
            
            // Only lines that intersect the clip rectangle are drawn.
            if ( Box.intersects(x, y, textArea.g(), lineHeight, clipX, clipY, clipWidth, clipHeight) ) {
            	
	            // When flag 0x10000 is set, each character is replaced by '*', so the length is
	            // kept.
	            if((textArea.a_13() & 0x10000) != 0) {
	                String s = "";
	                for(int j = 0; j < line.length(); j++)
	                    s = s + "*";
	
	                line = s;
	            }
	            
	            graphics.a(line, x, y);
            }
        }
    }

}
