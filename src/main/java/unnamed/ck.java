package unnamed;

/**
 * Colours, transparency, border, background and padding of one component. Each value starts from
 * the installed theme: the key "Type.name" first, then "name" (values in hex).
 */
public final class ck {
    int fgColor;
    int bgColor;
    int selFgColor;
    int selBgColor;
    int transparency;
    bl border;
    Bitmap bgImage;
    private Bitmap scaledImage;
    ac painter;
    /** Top, bottom, left, right. */
    private final int[] padding = new int[4];
    Font font = NativeFont.EMPTY;

    ck(String type) {
        fgColor = u.a().themeValue(type, "fgColor", 0x000000);
        bgColor = u.a().themeValue(type, "bgColor", 0xffffff);
        selFgColor = u.a().themeValue(type, "selFgColor", 0xffffff);
        selBgColor = u.a().themeValue(type, "selBgColor", 0x0000ff);
        transparency = u.a().themeValue(type, "transparency", 0xff);
        int pad = u.a().themeValue(type, "padding", 0);
        for (int i = 0; i < padding.length; i++) {
            padding[i] = pad;
        }
    }

    /** Background image, drawn stretched over the component. */
    public void a(Bitmap image, boolean override) {
        bgImage = image;
        scaledImage = null;
    }

    /** Background transparency: 0 draws no background, 255 an opaque one. */
    public void e(int transparency, boolean override) {
        this.transparency = transparency;
    }

    /** Background painter; it replaces the background image and colour. */
    public void a(ac painter) {
        this.painter = painter;
    }

    public void a(int bgColor, boolean override) {
        this.bgColor = bgColor;
    }

    public void b(int fgColor, boolean override) {
        this.fgColor = fgColor;
    }

    /** Text colour while focused. */
    public void c(int selFgColor, boolean override) {
        this.selFgColor = selFgColor;
    }

    /** Background colour while focused. */
    public void d(int selBgColor, boolean override) {
        this.selBgColor = selBgColor;
    }

    public void a(bl border, boolean override) {
        this.border = border;
    }

    public Font a_4() {
        return font;
    }

    /** Padding of one side: 0 top, 1 bottom, 2 left, 3 right. */
    public int a(int side) {
        return padding[side];
    }

    public void a(int side, int pixels) {
        padding[side] = pixels;
    }

    Bitmap backgroundImage(int w, int h) {
        if (scaledImage == null || scaledImage.getWidth() != w || scaledImage.getHeight() != h) {
            scaledImage = bgImage.scaled(w, h);
        }
        return scaledImage;
    }
}
