package unnamed;

/**
 * Rounded border drawn round a component in one colour.
 */
public final class bl {
    final int arcWidth;
    final int arcHeight;
    final int color;

    private bl(int arcWidth, int arcHeight, int color) {
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
        this.color = color;
    }

    public static bl a(int arcWidth, int arcHeight, int color) {
        return new bl(arcWidth, arcHeight, color);
    }

    /** No border. */
    public static bl b() {
        return null;
    }
}
