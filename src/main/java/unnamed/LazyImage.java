/*
 * Forwards every drawing and pixel call to a Bitmap decoded from the stored bytes by decoded().
 * Width and height are kept in fields after the first decode, so they outlive collection of the
 * decoded image. The pixels do not, and are decoded again on the next use.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * Изображение, которое декодирует свои данные по требованию
 * и хранит результат только через слабую ссылку.
 */
public final class LazyImage extends Bitmap {
    private byte[] data;
    private int width;
    private int height;
    private boolean pending;
    private boolean opaque;

    private WeakReference cache;

    private LazyImage(byte[] bytes) {
        super(null);

        // -1 marks width and height as unknown until getWidth or getHeight first decodes the
        // image.
        this.width = -1;
        this.height = -1;
        this.pending = false;
        this.opaque = false;

        this.data = bytes;
    }

    public static LazyImage fromBytes(byte[] data) {
        return new LazyImage(data);
    }

    private Bitmap decoded() {
        Bitmap image;
        // The weak reference lets the collector free the decoded image between uses. If it was
        // freed, the bytes are decoded again and a new reference replaces the old one.
        if (this.cache != null && (image = (Bitmap) this.cache.get()) != null) {
            return image;
        } else {
            image = Bitmap.fromData(this.data, 0, this.data.length);
            this.cache = new WeakReference(image);
            return image;
        }
    }

    public final Bitmap getFrame(int i) {
        return this.decoded().getFrame(i);
    }

    public final Graphics getGraphics() {
        return null;
    }

    public final int getWidth() {
        if (this.width > -1) {
            return this.width;
        } else {
            this.width = this.decoded().getWidth();
            return this.width;
        }
    }

    public final int getHeight() {
        if (this.height > -1) {
            return this.height;
        } else {
            this.height = this.decoded().getHeight();
            return this.height;
        }
    }

    final void getRgb(int[] rgb, int offset, int scanlength, int x, int y, int width) {
        this.decoded().getRgb(rgb, offset, scanlength, x, y, width);
    }

    final void drawTo(Graphics g, int x, int y) {
        this.decoded().drawTo(g, x, y);
    }

    public final void drawRegion(Graphics target, int x, int y, int width, int height, int transform, int anchor) {
        this.decoded().drawRegion(target, x, y, width, height, transform, anchor);
    }

    public final Bitmap scaled(int width, int height) {
        return this.decoded().scaled(width, height);
    }

    /**
     * This resizes whichever decoded instance is current; a later re-decode starts again from the
     * original bytes.
     */
    public final void rescale(int width, int height) {
        this.decoded().rescale(width, height);
    }

    public final boolean isLocked() {
        return false;
    }

    public final boolean isOpaque() {
        this.opaque = this.decoded().isOpaque();
        return this.opaque;
    }
}
