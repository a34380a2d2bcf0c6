package unnamed;

/**
 * Colours, transparency, border, background and padding of one component. Each value starts from
 * the installed theme: the key "Type.name" first, then "name" (values in hex).
 */
public final class Style {
    int fgColor;
    int bgColor;
    int selFgColor;
    int selBgColor;
    int transparency;
    Border border;
    Bitmap bgImage;
    private Bitmap scaledImage;
    Painter painter;
    /** Top, bottom, left, right. */
    private final int[] padding = new int[4];
    Font font = NativeFont.EMPTY;

    Style(String type) {
        fgColor = ThemeManager.getInstance().themeValue(type, "fgColor", 0x000000);
        bgColor = ThemeManager.getInstance().themeValue(type, "bgColor", 0xffffff);
        selFgColor = ThemeManager.getInstance().themeValue(type, "selFgColor", 0xffffff);
        selBgColor = ThemeManager.getInstance().themeValue(type, "selBgColor", 0x0000ff);
        transparency = ThemeManager.getInstance().themeValue(type, "transparency", 0xff);
        int pad = ThemeManager.getInstance().themeValue(type, "padding", 0);
        for (int i = 0; i < padding.length; i++) {
            padding[i] = pad;
        }
    }

    /** Background image, drawn stretched over the component. */
    public void setBgImage(Bitmap image, boolean override) {
        bgImage = image;
        scaledImage = null;
    }

    /** Background transparency: 0 draws no background, 255 an opaque one. */
    public void setBgTransparency(int transparency, boolean override) {
        this.transparency = transparency;
    }

    /** Background painter; it replaces the background image and colour. */
    public void setBgPainter(Painter painter) {
        this.painter = painter;
    }

    public void setBgColor(int bgColor, boolean override) {
        this.bgColor = bgColor;
    }

    public void setFgColor(int fgColor, boolean override) {
        this.fgColor = fgColor;
    }

    /** Text colour while focused. */
    public void setSelFgColor(int selFgColor, boolean override) {
        this.selFgColor = selFgColor;
    }

    /** Background colour while focused. */
    public void setSelBgColor(int selBgColor, boolean override) {
        this.selBgColor = selBgColor;
    }

    public void setBorder(Border border, boolean override) {
        this.border = border;
    }

    public Font getFont() {
        return font;
    }

    /** Padding of one side: 0 top, 1 bottom, 2 left, 3 right. */
    public int getPadding(int side) {
        return padding[side];
    }

    public void setPadding(int side, int pixels) {
        padding[side] = pixels;
    }

    Bitmap backgroundImage(int w, int h) {
        if (scaledImage == null || scaledImage.getWidth() != w || scaledImage.getHeight() != h) {
            scaledImage = bgImage.scaled(w, h);
        }
        return scaledImage;
    }
}
