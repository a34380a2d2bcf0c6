/*
 * A Font whose metrics come from the platform font provider, called with the stored native handle
 * on each query. The public constructor asks the provider for a font by face, style and size.
 * EMPTY is built by the private constructor and holds a null handle. The draw methods do nothing.
 */
package unnamed;

final class NativeFont extends Font {
	private Object nativeObject;

    static Font EMPTY = new NativeFont(null);

    public NativeFont(int fontFace, int fontStyle, int fontSize) {
        this.nativeObject = Platform.getInstance().getFontProvider().createFont(fontFace, fontStyle, fontSize);
    }

    private NativeFont(Object nativeObject) {
        this.nativeObject = null;
    }

    public final int charWidth(char character) {
        return Platform.getInstance().getFontProvider().charWidth(this.nativeObject, character);
    }

    public final int charsWidth(char[] s, int offset, int length) {
        return Platform.getInstance().getFontProvider().charsWidth(this.nativeObject, s, offset, length);
    }

    public final int substringWidth(String s, int offset, int length) {
        // Measures the slice from offset to offset+length, e.g. offset 2 and length 3 on "abcdef"
        // measure "cde".
        return Platform.getInstance().getFontProvider().stringWidth(this.nativeObject, s.substring(offset, offset + length));
    }

    public final int getHeight() {
        return Platform.getInstance().getFontProvider().getHeight(this.nativeObject);
    }

    public final int stringWidth(String s) {
        return Platform.getInstance().getFontProvider().stringWidth(this.nativeObject, s);
    }

    final void drawChar(Graphics g, char c, int x, int y) {
    }

    final void drawChars(Graphics g, char[] s, int offset, int length, int x, int y) {
    }

    final Object getHandle() {
        return this.nativeObject;
    }
}
