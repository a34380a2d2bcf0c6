package unnamed;

/**
 * Label: one line of text, an image above it, or both, aligned 1 left, 3 right or 4 centre. Its
 * text can run as a ticker.
 */
public class as extends y {
    String text;
    Bitmap icon;
    private int alignment = 1;
    private int gap = 2;
    private boolean ticking = false;
    private boolean rightToLeft;
    private long delay;
    private long nextTick;
    private int shift;

    public as() {
        this("");
    }

    public as(String text) {
        this.text = text;
    }

    public as(Bitmap icon) {
        this("");
        this.icon = icon;
    }

    public void a(String text) {
        this.text = text;
        m_2();
    }

    public void k(int alignment) {
        this.alignment = alignment;
    }

    /** Gap between the image and the text. */
    public void l(int gap) {
        this.gap = gap;
    }

    /**
     * Starts the ticker: every delay milliseconds the text moves two pixels, to the left when
     * rightToLeft is set and to the right otherwise, and comes round again.
     */
    public void a(long delay, boolean rightToLeft) {
        this.delay = delay;
        this.rightToLeft = rightToLeft;
        shift = 0;
        nextTick = System.currentTimeMillis() + delay;
        ticking = true;
        Platform.getInstance().tickers.addElement(this);
    }

    /** Stops the ticker. */
    public void c_4() {
        ticking = false;
        Platform.getInstance().tickers.removeElement(this);
        m_2();
    }

    public boolean o_3() {
        return ticking;
    }

    boolean tick(long now) {
        if (now < nextTick) {
            return false;
        }
        shift += 2;
        nextTick = now + delay;
        return true;
    }

    protected String getTypeName() {
        return "Label";
    }

    protected Dimension createRenderer() {
        Font font = a_8().a_4();
        int w = text.length() > 0 ? font.stringWidth(text) : 0;
        int h = text.length() > 0 ? font.getHeight() : 0;
        if (icon != null) {
            w = Math.max(w, icon.getWidth());
            h += icon.getHeight() + (h > 0 ? gap : 0);
        }
        ck s = a_8();
        return new Dimension(w + s.a(2) + s.a(3), h + s.a(0) + s.a(1));
    }

    public void paint(Graphics g) {
        super.paint(g);
        ck s = a_8();
        Dimension d = createRenderer();
        int inner = width - s.a(2) - s.a(3);
        int contentWidth = d.getWidth() - s.a(2) - s.a(3);
        int left = x + s.a(2);
        if (alignment == 3) {
            left += inner - contentWidth;
        } else if (alignment == 4) {
            left += (inner - contentWidth) / 2;
        }
        int y = top + s.a(0) + (height - d.getHeight()) / 2;
        if (icon != null) {
            g.a(icon, left + (contentWidth - icon.getWidth()) / 2, y);
            y += icon.getHeight() + gap;
        }
        if (text.length() > 0) {
            int textWidth = s.a_4().stringWidth(text);
            int textX = left + (contentWidth - textWidth) / 2;
            if (ticking) {
                int run = shift % (inner + textWidth);
                textX = rightToLeft ? x + s.a(2) + inner - run : x + s.a(2) - textWidth + run;
            }
            g.a(text, textX, y);
        }
    }
}
