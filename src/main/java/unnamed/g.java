package unnamed;

import java.util.Vector;

/**
 * Container: holds child components and places them with its layout inside its padding.
 */
public class g extends y {
    final Vector children = new Vector();
    private Layout layout;
    private int scrollY = 0;
    private int contentHeight = 0;

    public g() {
        this(new bb(2));
    }

    public g(Layout layout) {
        this.layout = layout;
    }

    public void a(Layout layout) {
        this.layout = layout;
    }

    public void a_14(y child) {
        a(null, child);
    }

    /** Adds a child with a border position: "North", "South", "East", "West" or "Center". */
    public void a(String position, y child) {
        child.parent = this;
        child.position = position;
        children.addElement(child);
    }

    /** Removes a child. */
    public void b_8(y child) {
        children.removeElement(child);
        child.parent = null;
    }

    /** Removes every child. */
    public void c_2() {
        for (int i = 0; i < children.size(); i++) {
            ((y) children.elementAt(i)).parent = null;
        }
        children.removeAllElements();
        scrollY = 0;
    }

    /** Lays out the children, and theirs. */
    public void g_3() {
        int[] r = inner();
        contentHeight = scrollable ? Math.max(r[3], layout.size(this).getHeight()) : r[3];
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - r[3]));
        layout.layout(this, r[0], r[1] - scrollY, r[2], contentHeight);
        for (int i = 0; i < children.size(); i++) {
            Object child = children.elementAt(i);
            if (child instanceof g) {
                ((g) child).g_3();
            }
        }
    }

    /** Lays out again and repaints. */
    public void d_2() {
        g_3();
        m_2();
    }

    /** The area the layout fills, {x, y, width, height}, in this container's coordinates. */
    int[] inner() {
        ck s = a_8();
        return new int[] {s.a(2), s.a(0), width - s.a(2) - s.a(3), height - s.a(0) - s.a(1)};
    }

    protected Dimension createRenderer() {
        Dimension d = layout.size(this);
        ck s = a_8();
        return new Dimension(d.getWidth() + s.a(2) + s.a(3), d.getHeight() + s.a(0) + s.a(1));
    }

    public void paint(Graphics gr) {
        super.paint(gr);
        paintChildren(gr);
    }

    void paintChildren(Graphics gr) {
        y[] kids = new y[children.size()];
        children.copyInto(kids);
        int[] r = inner();
        javax.microedition.lcdui.Graphics lg = gr.g;
        int cx = lg.getClipX(), cy = lg.getClipY(), cw = lg.getClipWidth(), ch = lg.getClipHeight();
        lg.translate(x, top);
        lg.clipRect(r[0], r[1], r[2], r[3]);
        int ix = lg.getClipX(), iy = lg.getClipY(), iw = lg.getClipWidth(), ih = lg.getClipHeight();
        for (int i = 0; i < kids.length; i++) {
            y kid = kids[i];
            if (kid.visible && kid.width > 0 && kid.height > 0) {
                lg.clipRect(kid.x, kid.top, kid.width, kid.height);
                if (lg.getClipWidth() > 0 && lg.getClipHeight() > 0) {
                    kid.paint(gr);
                }
                lg.setClip(ix, iy, iw, ih);
            }
        }
        if (scrollable && scrollVisible && contentHeight > r[3]) {
            lg.setColor(a_8().fgColor);
            lg.fillRect(r[0] + r[2] - 2, r[1] + scrollY * r[3] / contentHeight, 2, r[3] * r[3] / contentHeight);
        }
        lg.translate(-x, -top);
        lg.setClip(cx, cy, cw, ch);
    }

    /** Scrolls so that the descendant c shows. */
    void scrollTo(y c) {
        int cy = c.top;
        for (y p = c.parent; p != this; p = p.parent) {
            cy += p.top;
        }
        int[] r = inner();
        int pos = cy - r[1] + scrollY;
        if (pos < scrollY) {
            scrollY = pos;
        } else if (pos + c.height > scrollY + r[3]) {
            scrollY = pos + c.height - r[3];
        } else {
            return;
        }
        g_3();
    }

    void collectFocusable(Vector out) {
        for (int i = 0; i < children.size(); i++) {
            y c = (y) children.elementAt(i);
            if (c.canFocus()) {
                out.addElement(c);
            }
            if (c instanceof g && c.visible) {
                ((g) c).collectFocusable(out);
            }
        }
    }

    protected String getTypeName() {
        return "Container";
    }
}
