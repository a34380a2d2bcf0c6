package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Image of the toolkit over a MIDP Image.
 */
public class Bitmap {
    private Image image;

    Bitmap(Image image) {
        this.image = image;
    }

    /** A w x h image of one colour. */
    public static Bitmap create(int w, int h, int color) {
        Image image = Image.createImage(w, h);
        javax.microedition.lcdui.Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        return new Bitmap(image);
    }

    public static Bitmap fromData(byte[] data, int offset, int length) {
        return new Bitmap(Image.createImage(data, offset, length));
    }

    public static Bitmap fromStream(DataInputStream in) throws IOException {
        return new Bitmap(Image.createImage(in));
    }

    /** Image from a resource of the jar. */
    public static Bitmap fromName(String name) throws IOException {
        return new Bitmap(Image.createImage(name));
    }

    /** Image from ARGB pixels. */
    public static Bitmap fromPixels(int[] pixels, int w, int h) {
        return new Bitmap(Image.createRGBImage(pixels, w, h, true));
    }

    /** Frame i of an animation; a still image is its only frame. */
    public Bitmap getFrame(int i) {
        return this;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /** ARGB pixels of the w x h area at x, y, into rgb from offset. */
    void getRgb(int[] rgb, int offset, int x, int y, int w, int h) {
        image.getRGB(rgb, offset, w, x, y, w, h);
    }

    public int[] getPixels() {
        int[] pixels = new int[getWidth() * getHeight()];
        getRgb(pixels, 0, 0, 0, getWidth(), getHeight());
        return pixels;
    }

    void drawTo(Graphics g, int x, int y) {
        g.g.drawImage(image, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }

    /** Draws the top-left w x h area, transformed, at x, y. */
    public void drawRegion(Graphics g, int x, int y, int w, int h, int transform, int anchor) {
        g.g.drawRegion(image, 0, 0, w, h, transform, x, y, anchor);
    }

    /** A copy stretched to w x h. */
    public Bitmap scaled(int w, int h) {
        int[] source = getPixels();
        int[] pixels = new int[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                pixels[row * w + col] = source[row * getHeight() / h * getWidth() + col * getWidth() / w];
            }
        }
        return fromPixels(pixels, w, h);
    }

    /** Stretches this image to w x h. */
    public void rescale(int w, int h) {
        image = scaled(w, h).image;
    }

    /** True when no pixel lets the background through. */
    public boolean isOpaque() {
        int[] pixels = getPixels();
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] >>> 24 != 0xff) {
                return false;
            }
        }
        return true;
    }
}
