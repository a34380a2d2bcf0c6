package unnamed;

import java.util.Vector;

/**
 * Text area: text broken into lines that fit its width, drawn by the look and feel.
 */
public class aj extends y {
    String text = "";
    private int rows = 0;
    private int rowGap = 1;
    private boolean wordWrap = false;
    private Vector lines = null;
    private int linesWidth;

    public void a(String text) {
        this.text = text;
        lines = null;
        m_2();
    }

    /** Rows it asks room for; 0 asks for every line. */
    public void c(int rows) {
        this.rows = rows;
    }

    /** Breaks lines between words rather than anywhere. */
    public void g(boolean wordWrap) {
        this.wordWrap = wordWrap;
        lines = null;
    }

    public int r() {
        return rowGap;
    }

    /** Constraint flags; 0x10000 hides the text. */
    public int a_13() {
        return 0;
    }

    public int d_2() {
        return lines().size();
    }

    public String a_15(int line) {
        return (String) lines().elementAt(line);
    }

    private Vector lines() {
        ck s = a_8();
        int w = (width > 0 ? width : Platform.getInstance().screenWidth) - s.a(2) - s.a(3);
        if (lines == null || linesWidth != w) {
            lines = new Vector();
            linesWidth = w;
            Font font = s.a_4();
            int start = 0;
            while (start < text.length()) {
                int end = start + 1;
                while (end < text.length() && font.stringWidth(text.substring(start, end + 1)) <= w) {
                    end++;
                }
                if (wordWrap && end < text.length()) {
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

    protected Dimension createRenderer() {
        ck s = a_8();
        int count = rows > 0 ? rows : d_2();
        int w = Math.min(Platform.getInstance().screenWidth, s.a_4().stringWidth(text) + s.a(2) + s.a(3));
        return new Dimension(w, count * (s.a_4().getHeight() + rowGap) + s.a(0) + s.a(1));
    }

    public void paint(Graphics g) {
        u.a().getPainter().a(g, this);
    }

    protected String getTypeName() {
        return "TextArea";
    }
}
