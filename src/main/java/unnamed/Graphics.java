/*
 * Thin wrapper over a MIDP Graphics that passes colour, rectangle and clip calls straight through.
 * Text drawing depends on the font field, which the look and feel sets before text is drawn. With
 * a NativeFont, strings are drawn one character at a time. Any other font draws the characters
 * itself through this surface.
 */
package unnamed;

/**
 * Drawing surface of the toolkit over a MIDP Graphics, with the font text is drawn in.
 */
public final class Graphics {
    final javax.microedition.lcdui.Graphics g;
    /**
     * Font used by drawString. It stays EMPTY until the look and feel assigns the component's
     * font.
     */
    Font font = NativeFont.EMPTY;

    Graphics(javax.microedition.lcdui.Graphics g) {
        this.g = g;
    }

    public void setColor(int color) {
        g.setColor(color);
    }

    public int getColor() {
        return g.getColor();
    }

    public void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    public void drawImage(Bitmap image, int x, int y) {
        // The bitmap draws itself onto this surface.
        image.drawTo(this, x, y);
    }

    /** Draws text stored in display order: its characters from left to right. */
    public void drawString(String text, int x, int y) {
        if (font instanceof NativeFont) {
            // The font handle is resolved by Platform, where a null handle gives the default MIDP
            // font.
            g.setFont(Platform.getInstance().nativeFont(((NativeFont) font).getHandle()));
            for (int i = 0; i < text.length(); i++) {
                // Each character is placed at the running x, then x advances by the font's
                // charWidth. For example, "ab" with widths 5 and 6 puts 'b' at x+5.
                g.drawChar(text.charAt(i), x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
                x += font.charWidth(text.charAt(i));
            }
        } else {
            // Fonts other than NativeFont draw the whole char array through this surface.
            font.drawChars(this, text.toCharArray(), 0, text.length(), x, y);
        }
    }

    public int getClipX() {
        return g.getClipX();
    }

    public int getClipY() {
        return g.getClipY();
    }

    public int getClipWidth() {
        return g.getClipWidth();
    }

    public int getClipHeight() {
        return g.getClipHeight();
    }

    public void clipRect(int x, int y, int w, int h) {
        g.clipRect(x, y, w, h);
    }

    public void setClip(int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
    }
}
