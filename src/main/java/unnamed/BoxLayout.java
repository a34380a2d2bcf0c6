package unnamed;

/**
 * Box layout: children one after another at their preferred size, down the container (axis 2)
 * or across it (any other axis), each filling the other direction.
 */
public final class BoxLayout extends Layout {
    private final boolean vertical;

    public BoxLayout(int axis) {
        vertical = axis == 2;
    }

    void layout(Container parent, int x, int y, int w, int h) {
        for (int i = 0; i < parent.children.size(); i++) {
            Component c = (Component) parent.children.elementAt(i);
            Dimension d = preferred(c);
            if (vertical) {
                c.setBounds(x, y, w, d.getHeight());
                y += d.getHeight();
            } else {
                c.setBounds(x, y, d.getWidth(), h);
                x += d.getWidth();
            }
        }
    }

    Dimension size(Container parent) {
        int along = 0;
        int across = 0;
        for (int i = 0; i < parent.children.size(); i++) {
            Dimension d = preferred(parent.children.elementAt(i));
            along += vertical ? d.getHeight() : d.getWidth();
            across = Math.max(across, vertical ? d.getWidth() : d.getHeight());
        }
        return vertical ? new Dimension(across, along) : new Dimension(along, across);
    }
}
