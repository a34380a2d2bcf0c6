/*
 * Holds an integer position and a Dimension, and answers containment and overlap queries against
 * other rectangles or points. The containment tests count edges as inside, while intersects treats
 * boxes that only touch as separate.
 */
package unnamed;

public final class Box {
    private int x;
    private int y;
    private Dimension size;

    public Box() {
        this.size = new Dimension();
    }
    
    public Box(int x, int y, Dimension size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public Box(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.size = new Dimension(w, h);
    }
    
    /**
     * Builds a new Dimension from b's width and height instead of sharing b's.
     */
    public Box(Box b) {
        this(b.x, b.y, b.size.getWidth(), b.size.getHeight());
    }

    public final Dimension getSize() {
        return size;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final String toString() {
        return "x = " + x + " y = " + y + " size = " + size;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final boolean containsBox(Box other) {
        return containsBox(other.x, other.y, other.size.getWidth(), other.size.getHeight());
    }

    /**
     * True when the other rectangle lies inside this one, borders included. For example, box
     * (0,0,10,10) contains (5,5,5,5) because 5+5 does not pass 0+10.
     */
    public final boolean containsBox(int otherX, int otherY, int otherW, int otherH) {
        if (x > otherX 
                || y > otherY 
                || x + size.getWidth() < otherX + otherW 
                || y + size.getHeight() < otherY + otherH) {
            return false;
        }
        return true;
    }

    /**
     * Both far edges count as inside, so box (0,0,10,10) contains the point (10,10).
     */
    public final boolean containsPoint(int px, int py) {
        if (x > px || y > py || x + size.getWidth() < px || y + size.getHeight() < py) {
            return false;
        }
        return true;
    }

    public final boolean intersectsBox(int otherX, int otherY, int otherWidth, int otherHeight) {
        int myWidth = size.getWidth();
        int myHeight = size.getHeight();
        return intersects(x, y, myWidth, myHeight, otherX, otherY, otherWidth, otherHeight);
    }

    /**
     * Returns false for any size that is zero or negative. Boxes that only touch do not intersect:
     * (0,0,10,10) and (10,0,5,5) give x1w1 = 10, which is <= x2 = 10.
     */
    public static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        if (w2 <= 0 || h2 <= 0 || w1 <= 0 || h1 <= 0) {
            return false;
        }
        // With positive sizes, each sum can only be smaller than its start if it wrapped past
        // Integer.MAX_VALUE, so the >= checks below stop a wrapped edge from separating the boxes.
        int x2w2 = x2 + w2;
        int y2h2 = y2 + h2;
        int x1w1 = x1 + w1;
        int y1h1 = y1 + h1;
        // one box lies completely left of or above the other
        if (x2w2 >= x2 && x2w2 <= x1 || y2h2 >= y2 && y2h2 <= y1 || x1w1 >= x1 && x1w1 <= x2 || y1h1 >= y1 && y1h1 <= y2) {
            return false;
        }
        return true;
    }
}
