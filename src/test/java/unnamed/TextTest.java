/*
 * Checks that TextCodec.reorder reverses Hebrew into display order while keeping Latin, number and
 * URL runs intact, and that UrlEncoder percent-encodes UTF-8 bytes in lower-case hex.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class TextTest {

    @Test
    public void displayOrderReversesHebrewAndKeepsLatinRuns() {
        assertEquals("םולש abc 12.5 ,", TextCodec.reorder(", abc 12.5 שלום"));
        assertEquals(":ריחמ", TextCodec.reorder("מחיר:"));
        assertEquals("http://localhost:8000/a.jad", TextCodec.reorder("http://localhost:8000/a.jad"));
        String s = "תוצאות (3) for Space Runner, עוד";
        // Reordering twice gives back the original mixed-script string.
        assertEquals(s, TextCodec.reorder(TextCodec.reorder(s)));
        assertNull(TextCodec.reorder(null));
    }

    @Test
    public void urlEncoderWritesUtf8BytesAsHex() throws Exception {
        assertEquals("a-b_c.~%20%2f%d7%a9", UrlEncoder.encode("a-b_c.~ /ש", "UTF-8"));
    }
}
