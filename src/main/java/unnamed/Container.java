/*
 * Keeps an ordered list of children, lets its layout place them inside the padded inner area, and
 * recurses into child containers. When scrollable, the layout is given the full content height
 * shifted up by scrollY, so scrolling is a re-layout with a new offset; scrollTo moves that offset
 * to bring a descendant into view. Painting translates to this container's origin, clips to the
 * inner area and then to each child, and restores the caller's translation and clip afterwards.
 */
package unnamed;

import java.util.Vector;

/**
 * Container: holds child components and places them with its layout inside its padding.
 */
public class Container extends Component {
    final Vector children = new Vector();
    private Layout layout;
    private int scrollY = 0;
    /**
     * Height handed to the layout: the inner height, or the layout's preferred height when that is
     * larger and the container scrolls.
     */
    private int contentHeight = 0;

    public Container() {
        this(new BoxLayout(2));
    }

    public Container(Layout layout) {
        this.layout = layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(Component child) {
        addComponent(null, child);
    }

    /** Adds a child with a border position: "North", "South", "East", "West" or "Center". */
    public void addComponent(String position, Component child) {
        child.parent = this;
        child.position = position;
        children.addElement(child);
    }

    /** Removes a child. */
    public void removeComponent(Component child) {
        children.removeElement(child);
        child.parent = null;
    }

    /** Removes every child. */
    public void removeAll() {
        // Parents are cleared before the vector is emptied, so detached children no longer reach a
        // form through getForm.
        for (int i = 0; i < children.size(); i++) {
            ((Component) children.elementAt(i)).parent = null;
        }
        children.removeAllElements();
        scrollY = 0;
    }

    /** Lays out the children, and theirs. */
    public void layoutContainer() {
        int[] r = inner();
        contentHeight = scrollable ? Math.max(r[3], layout.size(this).getHeight()) : r[3];
        // Clamps the offset to 0..contentHeight minus inner height; e.g. inner 100, content 250
        // and a stored 200 becomes 150.
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - r[3]));
        layout.layout(this, r[0], r[1] - scrollY, r[2], contentHeight);
        for (int i = 0; i < children.size(); i++) {
            Object child = children.elementAt(i);
            if (child instanceof Container) {
                ((Container) child).layoutContainer();
            }
        }
    }

    /** Lays out again and repaints. */
    public void revalidate() {
        layoutContainer();
        repaint();
    }

    /** The area the layout fills, {x, y, width, height}, in this container's coordinates. */
    int[] inner() {
        Style s = getStyle();
        // Padding indices as used here: 0 top, 1 bottom, 2 left, 3 right.
        return new int[] {s.getPadding(2), s.getPadding(0), width - s.getPadding(2) - s.getPadding(3), height - s.getPadding(0) - s.getPadding(1)};
    }

    protected Dimension calcPreferredSize() {
        Dimension d = layout.size(this);
        Style s = getStyle();
        return new Dimension(d.getWidth() + s.getPadding(2) + s.getPadding(3), d.getHeight() + s.getPadding(0) + s.getPadding(1));
    }

    public void paint(Graphics gr) {
        super.paint(gr);
        paintChildren(gr);
    }

    void paintChildren(Graphics gr) {
        // Children are copied into an array so painting works on a snapshot of the list.
        Component[] kids = new Component[children.size()];
        children.copyInto(kids);
        int[] r = inner();
        javax.microedition.lcdui.Graphics lg = gr.g;
        int cx = lg.getClipX(), cy = lg.getClipY(), cw = lg.getClipWidth(), ch = lg.getClipHeight();
        lg.translate(x, top);
        lg.clipRect(r[0], r[1], r[2], r[3]);
        int ix = lg.getClipX(), iy = lg.getClipY(), iw = lg.getClipWidth(), ih = lg.getClipHeight();
        for (int i = 0; i < kids.length; i++) {
            Component kid = kids[i];
            if (kid.visible && kid.width > 0 && kid.height > 0) {
                lg.clipRect(kid.x, kid.top, kid.width, kid.height);
                // A child that lies wholly outside the current clip is not painted.
                if (lg.getClipWidth() > 0 && lg.getClipHeight() > 0) {
                    kid.paint(gr);
                }
                // The clip is reset to the inner area after each child so the next child is not
                // clipped by the previous one.
                lg.setClip(ix, iy, iw, ih);
            }
        }
        if (scrollable && scrollVisible && contentHeight > r[3]) {
            lg.setColor(getStyle().fgColor);
            // Thumb position and length scale by inner over content height; e.g. inner 100,
            // content 400, scrollY 150 gives a bar 25 high starting 37 below the inner top.
            lg.fillRect(r[0] + r[2] - 2, r[1] + scrollY * r[3] / contentHeight, 2, r[3] * r[3] / contentHeight);
        }
        lg.translate(-x, -top);
        lg.setClip(cx, cy, cw, ch);
    }

    /** Scrolls so that the descendant c shows. */
    void scrollTo(Component c) {
        int cy = c.top;
        // Adds the tops of the parents in between to get c's y in this container's coordinates; c
        // must be a descendant of this container.
        for (Component p = c.parent; p != this; p = p.parent) {
            cy += p.top;
        }
        int[] r = inner();
        // Converts to content coordinates by removing the inner top offset and adding back the
        // current scroll.
        int pos = cy - r[1] + scrollY;
        if (pos < scrollY) {
            scrollY = pos;
        } else if (pos + c.height > scrollY + r[3]) {
            scrollY = pos + c.height - r[3];
        } else {
            return;
        }
        // Only a changed offset leads to a new layout.
        layoutContainer();
    }

    void collectFocusable(Vector out) {
        for (int i = 0; i < children.size(); i++) {
            Component c = (Component) children.elementAt(i);
            if (c.canFocus()) {
                // Depth-first order, so focus order follows insertion order through the tree; a
                // hidden container keeps its whole subtree out.
                out.addElement(c);
            }
            if (c instanceof Container && c.visible) {
                ((Container) c).collectFocusable(out);
            }
        }
    }

    protected String getTypeName() {
        return "Container";
    }
}
