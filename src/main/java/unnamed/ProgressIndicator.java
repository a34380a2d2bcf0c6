package unnamed;

/**
 * Progress bar: a bar in the text colour filled to value percent.
 */
public final class ProgressIndicator extends y {
    private int value = 0;

    public void setValue(byte value) {
        this.value = value;
        m_2();
    }

    public int getValue() {
        return value;
    }

    protected Dimension createRenderer() {
        ck s = a_8();
        return new Dimension(s.a(2) + s.a(3), 8 + s.a(0) + s.a(1));
    }

    public void paint(Graphics g) {
        super.paint(g);
        ck s = a_8();
        g.a(s.fgColor);
        g.d(x + s.a(2), top + s.a(0), (width - s.a(2) - s.a(3)) * value / 100, height - s.a(0) - s.a(1));
    }

    protected String getTypeName() {
        return "ProgressBar";
    }
}
