/*
 * Draws text from one sprite strip, where chars gives each glyph's index into offsets (its x in
 * the strip) and widths. The constructor turns the strip's red channel into an alpha mask. Drawing
 * recolours that mask to the Graphics colour, clips to one glyph cell and draws the whole strip
 * shifted so only that glyph shows. Recoloured bitmaps are cached per colour through weak
 * references.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

final class SpriteFont extends Font {
    /**
     * Maps Integer colours to WeakReference bitmaps, capped near 20 entries by evicting whichever
     * key the Hashtable enumerates first.
     */
    private Hashtable cache = new Hashtable();
    private String chars;
    private int[] offsets;
    private int[] widths;
    private Bitmap currentImage;
    private int currentColor;
    /**
     * Holds the width of the whole strip, not of a single glyph.
     */
    private int glyphWidth;

    public final int charWidth(char ch) {
        int index;
        if ((index = this.chars.indexOf(ch)) < 0) {
            return 0;
        }
        return this.widths[index];
    }

    public final int getHeight() {
        return this.glyphHeight;
    }
    private int glyphHeight;
    
    private WeakReference pixelsRef;

    /**
     * Once the weak copy is gone, the pixels are read back from currentImage; that keeps the alpha
     * mask the recolouring loops rely on.
     */
    private int[] getPixels() {
        int[] pixels;
        if (pixelsRef != null && (pixels = (int[]) pixelsRef.get()) != null) {
            return pixels;
        }
        pixels = currentImage.getPixels();
        pixelsRef = new WeakReference(pixels);
        return pixels;
    }

    public SpriteFont(Bitmap spriteImage, int[] offsets, int[] widths, String chars) {
        this.offsets = offsets;
        this.widths = widths;
        this.chars = chars;
        this.glyphWidth = spriteImage.getWidth();
        this.glyphHeight = spriteImage.getHeight();
        int[] pixels = new int[this.glyphWidth * this.glyphHeight];
        spriteImage.getRgb(pixels, 0, 0, 0, this.glyphWidth, this.glyphHeight);
        for (int i = 0; i < pixels.length; i++) {
            // Keeps only the red byte and moves it into alpha with RGB zero, so 0x00C08040 becomes
            // 0xC0000000. The zero RGB matches the initial currentColor of 0.
            pixels[i] = (pixels[i] & 0x00FF0000) << 8;
        }
        this.currentImage = Bitmap.fromPixels(pixels, this.glyphWidth, this.glyphHeight);
        this.pixelsRef = new WeakReference(pixels);
    }

    private void setColor(Graphics graphics) {
        int color = graphics.getColor();
        if (color == currentColor) {
            return;
        }
        // Caches the outgoing colour's bitmap before switching, so a later return to that colour
        // can reuse it.
        cache.put(new Integer(currentColor), new WeakReference(currentImage));
        currentColor = color;
        boolean found = false;
        WeakReference cr;
        if ((cr = (WeakReference) cache.get(new Integer(currentColor))) != null) {
            Bitmap b;
            if ((b = (Bitmap) cr.get()) != null) {
                currentImage = b;
                if (cache.size() > 20) {
                    cache.remove(cache.keys().nextElement());
                }
                found = true;
            }
        }
        if (!found && cache.size() > 20) {
            cache.remove(cache.keys().nextElement());
        }
        if (!found) {
            // Drops the alpha bits of the Graphics colour; each pixel keeps its own alpha and
            // takes the new RGB.
            currentColor = color & 0x00FFFFFF;
            int alphaMask = 0xFF000000;
            int[] pixels = getPixels();
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = currentColor | (alphaMask & pixels[i]);
            }
            currentImage = Bitmap.fromPixels(pixels, this.glyphWidth, this.glyphHeight);
        }
    }

    /**
     * Saves the clip, narrows it to the glyph's cell, draws the strip shifted left by the glyph's
     * offset, and restores the clip even when ch is unknown.
     */
    final void drawChar(Graphics g, char ch, int x, int y) {
        int px = 0;
        int py = 0;
        int pw = 0;
        int ph = 0;
        px = g.getClipX();
        py = g.getClipY();
        pw = g.getClipWidth();
        ph = g.getClipHeight();
        int index;
        if ((index = this.chars.indexOf(ch)) > -1) {
            setColor(g);
            g.clipRect(x, y, this.widths[index], this.glyphHeight);
            int ix = x - this.offsets[index];
            this.currentImage.drawTo(g, ix, y);
        }
        g.setClip(px, py, pw, ph);
    }

    public final void adjustAlpha(byte amount) {
        int alpha;
        int[] pixels = this.getPixels();
        for (int i = 0; i < pixels.length; i++) {
            if ((alpha = pixels[i] >>> 24) == 0) {
                continue;
            }
            // amount is a signed byte added to alpha and capped at 0xFF, so 0x80 plus 0x20 gives
            // 0xA0. Fully transparent pixels are left alone, and the others get currentColor as
            // their RGB.
            pixels[i] = (Math.min(alpha + amount, 0xFF) << 24 & 0xFF000000) | this.currentColor;
        }
        this.currentImage = Bitmap.fromPixels(pixels, this.glyphWidth, this.glyphHeight);
    }

    final void drawChars(Graphics g, char[] chars, int offset, int length, int x, int y) {
        int px = 0;
        int py = 0;
        int pw = 0;
        int ph = 0;
        setColor(g);
        px = g.getClipX();
        py = g.getClipY();
        pw = g.getClipWidth();
        ph = g.getClipHeight();
        // Skips the whole run when the clip lies entirely above or below the text line.
        if (py > y + this.glyphHeight || py + ph < y) {
            return;
        }
        for (int i = 0; i < length; i++) {
            int index;
            if ((index = this.chars.indexOf(chars[offset + i])) < 0) {
                // Skips unknown characters without advancing x.
                continue;
            }
            g.clipRect(x, y, this.widths[index], this.glyphHeight);
            if (g.getClipWidth() > 0 && g.getClipHeight() > 0) {
                int ix = x - this.offsets[index];
                this.currentImage.drawTo(g, ix, y);
            }
            x += this.widths[index];
            g.setClip(px, py, pw, ph);
        }
    }

}
