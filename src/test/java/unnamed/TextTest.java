package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class TextTest {

    @Test
    public void displayOrderReversesHebrewAndKeepsLatinRuns() {
        assertEquals("םולש abc 12.5 ,", t.a(", abc 12.5 שלום"));
        assertEquals(":ריחמ", t.a("מחיר:"));
        assertEquals("http://localhost:8000/a.jad", t.a("http://localhost:8000/a.jad"));
        String s = "תוצאות (3) for Space Runner, עוד";
        assertEquals(s, t.a(t.a(s)));
        assertNull(t.a(null));
    }

    @Test
    public void urlEncoderWritesUtf8BytesAsHex() throws Exception {
        assertEquals("a-b_c.~%20%2f%d7%a9", az.a("a-b_c.~ /ש", "UTF-8"));
    }
}
