package unnamed;

/**
 * Font of a style: the platform's own (NativeFont) or one drawn from an image (SpriteFont).
 */
public abstract class Font {

    public abstract int charWidth(char c);

    public abstract int getHeight();

    public int stringWidth(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            w += charWidth(s.charAt(i));
        }
        return w;
    }

    /** Draws the characters; a font that the platform draws itself leaves this empty. */
    void drawChars(Graphics g, char[] s, int offset, int length, int x, int y) {
    }
}
