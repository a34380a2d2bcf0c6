package unnamed;

/**
 * Places the children of a container inside the area the container gives it.
 */
public abstract class Layout {

    abstract void layout(g parent, int x, int y, int w, int h);

    /** Size the children need. */
    abstract Dimension size(g parent);

    static Dimension preferred(Object child) {
        y c = (y) child;
        return c.visible ? c.createRenderer() : new Dimension(0, 0);
    }
}
