package unnamed;

import java.util.Vector;

/**
 * List over a Vector: each row is drawn by the renderer, the selected one over the renderer's
 * focus component. Up and down move the selection, fire tells the listeners.
 */
public class ao extends y {
    private final Vector model;
    private int selected = 0;
    private bc renderer = new al(false);
    private final Vector listeners = new Vector();

    public ao(Vector model) {
        this.model = model;
        focusable = true;
    }

    /** Selected index, or -1 when the list is empty. */
    public int a_2() {
        return selected < model.size() ? selected : -1;
    }

    public void k(int index) {
        selected = index;
        m_2();
    }

    public void a(bc renderer) {
        this.renderer = renderer;
    }

    public void a(am listener) {
        listeners.addElement(listener);
    }

    boolean keyPressed(int gameAction, int keyCode) {
        if (gameAction == javax.microedition.lcdui.Canvas.UP && selected > 0) {
            k(selected - 1);
        } else if (gameAction == javax.microedition.lcdui.Canvas.DOWN && selected < model.size() - 1) {
            k(selected + 1);
        } else if (gameAction == javax.microedition.lcdui.Canvas.FIRE && a_2() >= 0) {
            x event = new x(this);
            for (int i = 0; i < listeners.size(); i++) {
                ((am) listeners.elementAt(i)).actionPerformed(event);
            }
        } else {
            return false;
        }
        return true;
    }

    private int rowHeight() {
        return model.isEmpty() ? 0 : renderer.a(model.elementAt(0), 0, false).createRenderer().getHeight();
    }

    protected Dimension createRenderer() {
        int w = 0;
        for (int i = 0; i < model.size(); i++) {
            w = Math.max(w, renderer.a(model.elementAt(i), i, false).createRenderer().getWidth());
        }
        ck s = a_8();
        return new Dimension(w + s.a(2) + s.a(3), rowHeight() * model.size() + s.a(0) + s.a(1));
    }

    public void paint(Graphics g) {
        super.paint(g);
        ck s = a_8();
        int rowHeight = rowHeight();
        if (rowHeight == 0) {
            return;
        }
        int inner = height - s.a(0) - s.a(1);
        int first = Math.max(0, selected - Math.max(1, inner / rowHeight) + 1);
        int w = width - s.a(2) - s.a(3);
        for (int i = first; i < model.size() && (i - first) * rowHeight < inner; i++) {
            int rowY = top + s.a(0) + (i - first) * rowHeight;
            boolean current = i == selected && hasFocus();
            if (current) {
                paintRow(g, renderer.a_2(), rowY, w, rowHeight);
            }
            paintRow(g, renderer.a(model.elementAt(i), i, current), rowY, w, rowHeight);
        }
        if (scrollVisible && model.size() * rowHeight > inner) {
            g.a(s.fgColor);
            g.d(x + width - s.a(3) - 2, top + s.a(0) + first * inner / model.size(), 2, inner * inner / (model.size() * rowHeight));
        }
    }

    private void paintRow(Graphics g, y row, int rowY, int w, int rowHeight) {
        row.setBounds(x + a_8().a(2), rowY, w, rowHeight);
        if (row instanceof g) {
            ((g) row).g_3();
        }
        row.paint(g);
    }

    protected String getTypeName() {
        return "List";
    }
}
