/*
 * Places up to five children by their position string. North and south go first, each taking the
 * full width; west and east then share the band left between them, and the centre gets whatever
 * remains. When several children share a position, only the last one added is placed. size stacks
 * the edge heights around the tallest middle child, and takes the wider of the middle row and the
 * edges.
 */
package unnamed;

/**
 * Border layout: "North" and "South" take their preferred height across the whole width, "West"
 * and "East" their preferred width between them, and "Center" the rest.
 */
public final class BorderLayout extends Layout {

    void layout(Container parent, int x, int y, int w, int h) {
        int top = y;
        int bottom = y + h;
        int left = x;
        int right = x + w;
        Component north = child(parent, "North");
        Component south = child(parent, "South");
        Component west = child(parent, "West");
        Component east = child(parent, "East");
        Component center = child(parent, "Center");
        if (north != null) {
            // Each edge is capped by the space still free, so no area goes negative; e.g. h=100
            // with north 70 and south 50 gives north 70, south 30 and a centre 0 high.
            int ph = Math.min(preferred(north).getHeight(), bottom - top);
            north.setBounds(x, top, w, ph);
            top += ph;
        }
        if (south != null) {
            int ph = Math.min(preferred(south).getHeight(), bottom - top);
            south.setBounds(x, bottom - ph, w, ph);
            bottom -= ph;
        }
        if (west != null) {
            int pw = Math.min(preferred(west).getWidth(), right - left);
            west.setBounds(left, top, pw, bottom - top);
            left += pw;
        }
        if (east != null) {
            int pw = Math.min(preferred(east).getWidth(), right - left);
            east.setBounds(right - pw, top, pw, bottom - top);
            right -= pw;
        }
        if (center != null) {
            center.setBounds(left, top, right - left, bottom - top);
        }
    }

    Dimension size(Container parent) {
        Dimension n = size(child(parent, "North"));
        Dimension s = size(child(parent, "South"));
        Dimension w = size(child(parent, "West"));
        Dimension e = size(child(parent, "East"));
        Dimension c = size(child(parent, "Center"));
        // The middle row is as tall as its tallest member; an absent child counts as 0 x 0 through
        // size(Component).
        int middle = Math.max(c.getHeight(), Math.max(w.getHeight(), e.getHeight()));
        int width = Math.max(w.getWidth() + c.getWidth() + e.getWidth(), Math.max(n.getWidth(), s.getWidth()));
        return new Dimension(width, n.getHeight() + middle + s.getHeight());
    }

    private static Dimension size(Component child) {
        return child == null ? new Dimension(0, 0) : preferred(child);
    }

    /** The last child added at position. */
    private static Component child(Container parent, String position) {
        // The scan runs over every child without stopping, so a later child with the same position
        // replaces an earlier one.
        Component found = null;
        for (int i = 0; i < parent.children.size(); i++) {
            Component c = (Component) parent.children.elementAt(i);
            // Calling equals on the position argument means children added with a null position
            // are never matched.
            if (position.equals(c.position)) {
                found = c;
            }
        }
        return found;
    }
}
