/*
 * Focusable list over a shared Vector, with one selected index. The renderer's components draw
 * every row and set its height, which comes from the first item. While focused, the list draws the
 * renderer's focus component behind the selected row. Painting scrolls so the selected row is the
 * last visible one once it passes the area. A 2-pixel scroll thumb appears when the rows overflow.
 */
package unnamed;

import java.util.Vector;

/**
 * List over a Vector: each row is drawn by the renderer, the selected one over the renderer's
 * focus component. Up and down move the selection, fire tells the listeners.
 */
public class List extends Component {
    private final Vector model;
    private int selected = 0;
    private ListCellRenderer renderer = new DefaultListCellRenderer(false);
    private final Vector listeners = new Vector();

    public List(Vector model) {
        this.model = model;
        focusable = true;
    }

    /** Selected index, or -1 when the list is empty. */
    public int getSelectedIndex() {
        // The index may lie past the end, for example when the list is empty or the Vector has
        // shrunk; that case reports -1.
        return selected < model.size() ? selected : -1;
    }

    public void setSelectedIndex(int index) {
        // The index is not checked against the model size.
        selected = index;
        repaint();
    }

    public void setRenderer(ListCellRenderer renderer) {
        this.renderer = renderer;
    }

    public void addActionListener(ActionHandler listener) {
        listeners.addElement(listener);
    }

    boolean keyPressed(int gameAction, int keyCode) {
        // UP stops at the first row and DOWN at the last. At either end the key returns false.
        if (gameAction == javax.microedition.lcdui.Canvas.UP && selected > 0) {
            setSelectedIndex(selected - 1);
        } else if (gameAction == javax.microedition.lcdui.Canvas.DOWN && selected < model.size() - 1) {
            setSelectedIndex(selected + 1);
        } else if (gameAction == javax.microedition.lcdui.Canvas.FIRE && getSelectedIndex() >= 0) {
            ActionEvent event = new ActionEvent(this);
            for (int i = 0; i < listeners.size(); i++) {
                ((ActionHandler) listeners.elementAt(i)).actionPerformed(event);
            }
        } else {
            return false;
        }
        return true;
    }

    private int rowHeight() {
        // Every row is taken to be as tall as the first item's cell component. An empty list gives
        // 0, and paint then draws no rows.
        return model.isEmpty() ? 0 : renderer.getCellComponent(model.elementAt(0), 0, false).calcPreferredSize().getHeight();
    }

    protected Dimension calcPreferredSize() {
        int w = 0;
        for (int i = 0; i < model.size(); i++) {
            // Width is that of the widest cell component, with each cell built unselected.
            w = Math.max(w, renderer.getCellComponent(model.elementAt(i), i, false).calcPreferredSize().getWidth());
        }
        Style s = getStyle();
        return new Dimension(w + s.getPadding(2) + s.getPadding(3), rowHeight() * model.size() + s.getPadding(0) + s.getPadding(1));
    }

    public void paint(Graphics g) {
        super.paint(g);
        Style s = getStyle();
        int rowHeight = rowHeight();
        if (rowHeight == 0) {
            return;
        }
        int inner = height - s.getPadding(0) - s.getPadding(1);
        // The first visible row keeps the selected row at the bottom. For example, inner 50 and
        // rowHeight 20 fit 2 rows, so selected 5 gives first 4. The inner max(1, …) keeps one row
        // when a row is taller than the area.
        int first = Math.max(0, selected - Math.max(1, inner / rowHeight) + 1);
        int w = width - s.getPadding(2) - s.getPadding(3);
        // A row is drawn while its top lies inside the inner area, so the last one may overflow
        // it.
        for (int i = first; i < model.size() && (i - first) * rowHeight < inner; i++) {
            int rowY = top + s.getPadding(0) + (i - first) * rowHeight;
            boolean current = i == selected && hasFocus();
            // The focus component is drawn before the cell, so it lies behind the selected row.
            if (current) {
                paintRow(g, renderer.getFocusComponent(), rowY, w, rowHeight);
            }
            paintRow(g, renderer.getCellComponent(model.elementAt(i), i, current), rowY, w, rowHeight);
        }
        if (scrollVisible && model.size() * rowHeight > inner) {
            g.setColor(s.fgColor);
            // Thumb length is inner²/total height and its top is first*inner/size. For example,
            // inner 50 with 10 rows of 20 gives length 12 and top offset 20 at first 4.
            g.fillRect(x + width - s.getPadding(3) - 2, top + s.getPadding(0) + first * inner / model.size(), 2, inner * inner / (model.size() * rowHeight));
        }
    }

    private void paintRow(Graphics g, Component row, int rowY, int w, int rowHeight) {
        // Renderer components may be reused across rows, so bounds are set and containers are laid
        // out again before each row is painted.
        row.setBounds(x + getStyle().getPadding(2), rowY, w, rowHeight);
        if (row instanceof Container) {
            ((Container) row).layoutContainer();
        }
        row.paint(g);
    }

    protected String getTypeName() {
        return "List";
    }
}
