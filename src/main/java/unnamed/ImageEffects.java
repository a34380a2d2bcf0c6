package unnamed;

/**
 * Carousel image effect: a reflection of the lower half of the image below it, fading out.
 */
public final class ImageEffects {

    private ImageEffects() {
    }

    /** With reflect set, the image with its reflection (half as tall again); else the image. */
    public static Bitmap apply(Bitmap image, boolean reflect) {
        if (!reflect) {
            return image;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int depth = h / 2;
        int[] source = image.getPixels();
        int[] pixels = new int[w * (h + depth)];
        System.arraycopy(source, 0, pixels, 0, source.length);
        for (int row = 0; row < depth; row++) {
            int alpha = 0x80 * (depth - row) / depth;
            for (int col = 0; col < w; col++) {
                int p = source[(h - 1 - row) * w + col];
                pixels[(h + row) * w + col] = ((p >>> 24) * alpha / 0xff) << 24 | (p & 0xffffff);
            }
        }
        return Bitmap.fromPixels(pixels, w, h + depth);
    }
}
