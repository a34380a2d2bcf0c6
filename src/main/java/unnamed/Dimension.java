/*
 * Immutable width and height pair that layouts return as preferred sizes; toString gives the form
 * WxH, for example 40x12.
 */
package unnamed;

public final class Dimension {
    private final int width;
    private final int height;

    public Dimension() {
        this(0, 0);
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String toString() {
        return width + "x" + height;
    }
}
