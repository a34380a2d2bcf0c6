/*
 * Drives toolkit classes directly on platform images. It covers a check box's key handling and
 * painting, a sprite font that measures and draws glyphs cut from a strip bitmap, the native font
 * wrapper, and lazily decoded images. It also covers box geometry and XML attribute text. Drawing
 * is checked by reading single pixels back through the pixel helper.
 */
package unnamed;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** First-commit toolkit classes that no screen reaches, on the real toolkit. */
public class ToolkitTest {

    @BeforeClass
    public static void start() throws Exception {
        Emu.start(false);
    }

    /**
     * Reads one pixel with getRGB and masks off the alpha byte, so results compare as plain
     * 0xRRGGBB values.
     */
    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    @Test
    public void checkBoxTogglesWhenPressedAndIsDrawnByTheLookAndFeel() {
        CheckBox box = new CheckBox();
        assertTrue(box.keyPressed(Canvas.FIRE, -5));
        assertTrue(box.isSelected());
        // A disabled box ignores FIRE, so the selection stays on.
        box.setEnabled(false);
        box.keyPressed(Canvas.FIRE, -5);
        assertTrue(box.isSelected());
        Dimension size = box.calcPreferredSize();
        // The preferred height is the font height plus 4, and the painted pixel at (2 + 3, 2 + 4)
        // is expected to be white.
        assertEquals(box.getStyle().getFont().getHeight() + 4, size.getHeight());
        Image image = Image.createImage(size.getWidth(), size.getHeight());
        box.setBounds(0, 0, size.getWidth(), size.getHeight());
        box.paint(new Graphics(image.getGraphics()));
        assertEquals(0xffffff, pixel(image, 2 + 3, 2 + 4));
    }

    @Test
    public void spriteFontMeasuresAndDrawsFromItsStrip() {
        int red = 0xffff0000;
        // A 4 x 2 strip with columns 0-1 red and columns 2-3 transparent in both rows. Glyph 'a'
        // (offset 0, width 2) is solid, and glyph 'b' (offset 2, width 2) is empty.
        Bitmap strip = Bitmap.fromPixels(new int[] {red, red, 0, 0, red, red, 0, 0}, 4, 2);
        SpriteFont font = new SpriteFont(strip, new int[] {0, 2}, new int[] {2, 2}, "ab");
        assertEquals(2, font.charWidth('a'));
        // A character missing from the font's list has width 0, so "abc" measures 2 + 2 + 0 = 4.
        assertEquals(0, font.charWidth('c'));
        assertEquals(4, font.stringWidth("abc"));
        Image image = Image.createImage(10, 4);
        Graphics g = new Graphics(image.getGraphics());
        g.setColor(0x0000ff);
        g.font = font;
        // Glyph pixels take the graphics colour. 'a' drawn from x 1 turns x 2 blue, while the
        // empty 'b' leaves x 3 on the white of the new image.
        g.drawString("ab", 1, 1);
        assertEquals(0x0000ff, pixel(image, 2, 2));
        assertEquals(0xffffff, pixel(image, 3, 2));
        // Only 'a' has visible pixels, so blue at x 6 shows that the 'a' of "ba" was drawn
        // starting at x 5.
        font.drawChars(g, "ba".toCharArray(), 1, 1, 5, 1);
        assertEquals(0x0000ff, pixel(image, 6, 2));
    }

    @Test
    public void spriteFontAlphaAdjustmentShowsOnTheNextDraw() {
        // Drawing blue over white, the red channel read back falls as glyph alpha rises. After
        // adjustAlpha(16) it is expected to be 16 lower, within 1 for rounding.
        int halfRed = 0xff800000;
        SpriteFont font = new SpriteFont(Bitmap.fromPixels(new int[] {halfRed}, 1, 1), new int[] {0}, new int[] {1}, "a");
        Image image = Image.createImage(2, 1);
        Graphics g = new Graphics(image.getGraphics());
        g.setColor(0x0000ff);
        g.font = font;
        g.drawString("a", 0, 0);
        int before = pixel(image, 0, 0) >> 16;
        font.adjustAlpha((byte) 16);
        g.drawString("a", 1, 0);
        assertEquals(before - 16, pixel(image, 1, 0) >> 16, 1);
    }

    @Test
    public void nativeFontIsTheDefaultFontOfEveryStyle() {
        Font font = new TextLabel("x").getStyle().getFont();
        assertTrue(font instanceof NativeFont);
        javax.microedition.lcdui.Font platform = javax.microedition.lcdui.Font.getDefaultFont();
        // NativeFont measures through the platform default font. A string's width is the sum of
        // its characters, and substringWidth("Wi", 1, 1) is just the width of 'i'.
        assertEquals(platform.charWidth('a') + platform.charWidth('b'), font.stringWidth("ab"));
        assertEquals(platform.charWidth('i'), ((NativeFont) font).substringWidth("Wi", 1, 1));
        assertEquals(platform.getHeight(), font.getHeight());
    }

    @Test
    public void lazyImageDecodesOnFirstUseAndDrawsLikeABitmap() throws Exception {
        // The PNG path is relative, so the test must run from the project root. Drawn at (5, 5),
        // pixel (10, 10) falls inside the 60-pixel image, while (2, 2) lies outside it and stays
        // white.
        LazyImage lazy = LazyImage.fromBytes(Files.readAllBytes(Paths.get("src/main/resources/Res/cat_sport.png")));
        assertEquals(60, lazy.getWidth());
        Image image = Image.createImage(70, 70);
        new Graphics(image.getGraphics()).drawImage(lazy, 5, 5);
        assertEquals(0x28a03c, pixel(image, 10, 10));
        assertEquals(0xffffff, pixel(image, 2, 2));
        assertTrue(lazy.isOpaque());
    }

    @Test
    public void boxContainmentAndIntersection() {
        Box box = new Box(0, 0, 10, 10);
        // A point on the far edge, (10, 10), counts as contained. Boxes that only touch at x = 10
        // do not intersect, and a zero-width box intersects nothing.
        assertTrue(box.containsBox(new Box(box)));
        assertTrue(box.containsPoint(10, 10));
        assertFalse(box.containsBox(1, 1, 10, 2));
        assertFalse(Box.intersects(0, 0, 10, 10, 10, 0, 10, 10));
        assertTrue(box.intersectsBox(9, 9, 5, 5));
        assertFalse(Box.intersects(0, 0, 10, 10, 5, 5, 0, 5));
    }

    @Test
    public void xmlAttributeText() {
        // A namespace, when given, is written in braces before the name; a null namespace leaves
        // just name="value".
        assertEquals("{urn:x}id=\"7\"", new XmlAttribute("urn:x", "id", "7").toString());
        assertEquals("id=\"7\"", new XmlAttribute(null, "id", "7").toString());
    }
}
