package unnamed;

/**
 * Paints a component's background in place of its colour or image.
 */
public interface ac {

    void a(Graphics g, Box box);
}
