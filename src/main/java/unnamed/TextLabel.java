/*
 * Sizes and draws an optional image stacked above one line of text inside the style's padding, and
 * can scroll that text as a ticker. startTicker adds the label to the platform's tickers list;
 * tick is then called with the current time, moves the text two pixels once each delay has passed,
 * and returns true when it moved. paint turns the growing shift into a position that loops across
 * the label. stopTicker takes the label off the list and repaints it at its normal place.
 */
package unnamed;

/**
 * Label: one line of text, an image above it, or both, aligned 1 left, 3 right or 4 centre. Its
 * text can run as a ticker.
 */
public class TextLabel extends Component {
    /**
     * Must not be null: calcPreferredSize and paint call text.length(); the constructors without
     * text pass "".
     */
    String text;
    Bitmap icon;
    /**
     * paint shifts content for 3 (right) and 4 (centre); 1 and any other value leave it at the
     * left padding.
     */
    private int alignment = 1;
    private int gap = 2;
    private boolean ticking = false;
    private boolean rightToLeft;
    private long delay;
    private long nextTick;
    /**
     * Only grows; paint reduces it modulo the travel distance, so it needs no reset while ticking.
     */
    private int shift;

    public TextLabel() {
        this("");
    }

    public TextLabel(String text) {
        this.text = text;
    }

    public TextLabel(Bitmap icon) {
        this("");
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** Gap between the image and the text. */
    public void setGap(int gap) {
        this.gap = gap;
    }

    /**
     * Starts the ticker: every delay milliseconds the text moves two pixels, to the left when
     * rightToLeft is set and to the right otherwise, and comes round again.
     */
    public void startTicker(long delay, boolean rightToLeft) {
        this.delay = delay;
        this.rightToLeft = rightToLeft;
        shift = 0;
        nextTick = System.currentTimeMillis() + delay;
        ticking = true;
        Platform.getInstance().tickers.addElement(this);
    }

    /** Stops the ticker. */
    public void stopTicker() {
        ticking = false;
        Platform.getInstance().tickers.removeElement(this);
        repaint();
    }

    public boolean isTickerRunning() {
        return ticking;
    }

    /**
     * The next tick is timed from now, so a late call moves only once: delay 100, nextTick 1000,
     * now 1250 gives shift + 2 and nextTick 1350.
     */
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

    /**
     * Width is the wider of text and image, and height stacks them, adding gap only when both are
     * present: text 40×12 and a 16×16 image with gap 2 give 40×30 before padding. Paddings 2 and 3
     * add to the width, 0 and 1 to the height.
     */
    protected Dimension calcPreferredSize() {
        Font font = getStyle().getFont();
        int w = text.length() > 0 ? font.stringWidth(text) : 0;
        int h = text.length() > 0 ? font.getHeight() : 0;
        if (icon != null) {
            w = Math.max(w, icon.getWidth());
            h += icon.getHeight() + (h > 0 ? gap : 0);
        }
        Style s = getStyle();
        return new Dimension(w + s.getPadding(2) + s.getPadding(3), h + s.getPadding(0) + s.getPadding(1));
    }

    public void paint(Graphics g) {
        super.paint(g);
        Style s = getStyle();
        // The preferred size is recomputed here to get the content block's width and height.
        Dimension d = calcPreferredSize();
        int inner = width - s.getPadding(2) - s.getPadding(3);
        int contentWidth = d.getWidth() - s.getPadding(2) - s.getPadding(3);
        int left = x + s.getPadding(2);
        if (alignment == 3) {
            // The spare inner width moves the block: inner 100 and content 40 give +60 for right
            // and +30 for centre.
            left += inner - contentWidth;
        } else if (alignment == 4) {
            left += (inner - contentWidth) / 2;
        }
        // The block is centred vertically on the spare height, starting below the top padding.
        int y = top + s.getPadding(0) + (height - d.getHeight()) / 2;
        if (icon != null) {
            g.drawImage(icon, left + (contentWidth - icon.getWidth()) / 2, y);
            y += icon.getHeight() + gap;
        }
        if (text.length() > 0) {
            int textWidth = s.getFont().stringWidth(text);
            // The text is centred within the content block, so a wider image pulls a short text to
            // its middle.
            int textX = left + (contentWidth - textWidth) / 2;
            if (ticking) {
                // run loops from 0 to inner + textWidth − 1, so the text enters at one edge and
                // wraps only after it has fully left the other. Inner 100, width 50, shift 160
                // gives run 10: right-to-left draws at left padding + 90, otherwise at left
                // padding − 40.
                int run = shift % (inner + textWidth);
                textX = rightToLeft ? x + s.getPadding(2) + inner - run : x + s.getPadding(2) - textWidth + run;
            }
            g.drawString(text, textX, y);
        }
    }
}
