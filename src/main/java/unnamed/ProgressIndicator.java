/*
 * Component whose background is drawn by the look and feel. It then fills the inner area in the
 * text colour, left to right, up to value percent.
 */
package unnamed;

/**
 * Progress bar: a bar in the text colour filled to value percent.
 */
public final class ProgressIndicator extends Component {
    private int value = 0;

    /**
     * The byte is widened into the int field.
     */
    public void setValue(byte value) {
        this.value = value;
        repaint();
    }

    public int getValue() {
        return value;
    }

    protected Dimension calcPreferredSize() {
        Style s = getStyle();
        // Preferred width is the padding alone; the bar itself is 8 pixels tall.
        return new Dimension(s.getPadding(2) + s.getPadding(3), 8 + s.getPadding(0) + s.getPadding(1));
    }

    public void paint(Graphics g) {
        super.paint(g);
        Style s = getStyle();
        g.setColor(s.fgColor);
        // Fill width is inner width*value/100. For example, 200 pixels at 25 gives 50.
        g.fillRect(x + s.getPadding(2), top + s.getPadding(0), (width - s.getPadding(2) - s.getPadding(3)) * value / 100, height - s.getPadding(0) - s.getPadding(1));
    }

    protected String getTypeName() {
        return "ProgressBar";
    }
}
