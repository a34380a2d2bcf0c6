/*
 * Component that wraps its text into lines fitting the inner width. The lines are cached along
 * with the width used to build them. Setting the text or the wrap mode clears the cache, and a
 * width change rebuilds it on the next access. The look and feel reads the lines through
 * getLineCount and getLine to draw them.
 */
package unnamed;

import java.util.Vector;

/**
 * Text area: text broken into lines that fit its width, drawn by the look and feel.
 */
public class TextArea extends Component {
    String text = "";
    private int rows = 0;
    private int rowGap = 1;
    private boolean wordWrap = false;
    /**
     * Cached wrapped lines; null means they must be rebuilt.
     */
    private Vector lines = null;
    /**
     * Inner width the cached lines were built for.
     */
    private int linesWidth;

    public void setText(String text) {
        this.text = text;
        // Clearing the cache forces the new text to be wrapped again.
        lines = null;
        repaint();
    }

    /** Rows it asks room for; 0 asks for every line. */
    public void setRows(int rows) {
        this.rows = rows;
    }

    /** Breaks lines between words rather than anywhere. */
    public void setWordWrap(boolean wordWrap) {
        this.wordWrap = wordWrap;
        lines = null;
    }

    public int getRowGap() {
        return rowGap;
    }

    /** Constraint flags; 0x10000 hides the text. */
    public int getConstraint() {
        // Returns 0, so no flag is set.
        return 0;
    }

    public int getLineCount() {
        return lines().size();
    }

    public String getLine(int line) {
        return (String) lines().elementAt(line);
    }

    private Vector lines() {
        Style s = getStyle();
        // Before layout gives a width, the screen width stands in for it, minus the left and right
        // padding.
        int w = (width > 0 ? width : Platform.getInstance().screenWidth) - s.getPadding(2) - s.getPadding(3);
        if (lines == null || linesWidth != w) {
            lines = new Vector();
            linesWidth = w;
            Font font = s.getFont();
            int start = 0;
            while (start < text.length()) {
                // Every line takes at least one character even when that character is wider than
                // w, so the loop always advances.
                int end = start + 1;
                // The line grows one character at a time while the longer prefix still fits.
                while (end < text.length() && font.stringWidth(text.substring(start, end + 1)) <= w) {
                    end++;
                }
                if (wordWrap && end < text.length()) {
                    // The break moves to just after the last space, keeping the space on the line.
                    // For example, "ab cd" with room for 4 characters gives "ab " and "cd".
                    int space = text.lastIndexOf(' ', end);
                    if (space > start) {
                        end = space + 1;
                    }
                }
                lines.addElement(text.substring(start, end));
                start = end;
            }
        }
        return lines;
    }

    protected Dimension calcPreferredSize() {
        Style s = getStyle();
        // Rows set to 0 means room for every wrapped line.
        int count = rows > 0 ? rows : getLineCount();
        // Width is the whole text on one line plus padding, capped at the screen width.
        int w = Math.min(Platform.getInstance().screenWidth, s.getFont().stringWidth(text) + s.getPadding(2) + s.getPadding(3));
        return new Dimension(w, count * (s.getFont().getHeight() + rowGap) + s.getPadding(0) + s.getPadding(1));
    }

    public void paint(Graphics g) {
        ThemeManager.getInstance().getPainter().drawTextArea(g, this);
    }

    protected String getTypeName() {
        return "TextArea";
    }
}
