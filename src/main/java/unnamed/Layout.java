package unnamed;

/**
 * Places the children of a container inside the area the container gives it.
 */
public abstract class Layout {

    abstract void layout(Container parent, int x, int y, int w, int h);

    /** Size the children need. */
    abstract Dimension size(Container parent);

    /** A hidden child keeps its place. */
    static Dimension preferred(Object child) {
        return ((Component) child).calcPreferredSize();
    }
}
