package unnamed;

/**
 * Paints a component's background in place of its colour or image.
 */
public interface Painter {

    void paint(Graphics g, Box box);
}
