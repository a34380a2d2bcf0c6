/*
 * Tests the XML layer: the token stream from XmlReader, CatalogXml.readCatalog's filtering of
 * incomplete categories and games, and writeCatalog/parseCatalog round trips. Catalogues are built
 * by wrapping category markup in a fixed CATALOG element that carries an id, running text and a
 * URL prefix.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.StringReader;

import org.junit.Test;

public class XmlTest {

    /**
     * Lists each token as its numeric type followed by its text for type 128 or its name for any
     * other type, stopping at type 8.
     */
    private static String tokens(String xml) throws Exception {
        XmlReader reader = new XmlReader(new StringReader(xml));
        StringBuilder out = new StringBuilder();
        for (XmlToken token = reader.nextToken(); token.getType() != 8; token = reader.nextToken()) {
            out.append(token.getType()).append(token.getType() == 128 ? token.getText() : token.getName()).append(' ');
        }
        return out.toString();
    }

    @Test
    public void readerSkipsMarkupAndBlankTextAndDecodesEntities() throws Exception {
        // The declaration, the comment and whitespace-only text give no tokens, and &amp;lt;
        // decodes once, to the literal &lt;. The self-closing B yields two tokens, 64 and 16, just
        // like separate open and close tags.
        assertEquals("64A 128x &lt; \"'& 16A 64B 16B ",
                tokens("<?xml version=\"1.0\"?><!-- <A> --> <A id='1'>x &amp;lt; &quot;&apos;&amp;</A>\n <B/>"));
    }

    private static final String GAME = "<GAME><GAME_NAME>שחמט</GAME_NAME><GAME_DESCRIPTION>d</GAME_DESCRIPTION>"
            + "<GAME_IMAGE_URL>g.png</GAME_IMAGE_URL><GAME_LINK>http://h/g</GAME_LINK><GAME_PRICE>5</GAME_PRICE></GAME>";

    private static Category parse(String body) {
        String xml = "<CATALOG><CATALOG_ID>3</CATALOG_ID><CATALOG_RUNNING_TEXT>חדש</CATALOG_RUNNING_TEXT>"
                + "<CATALOG_URL_PREFIX>http://h/</CATALOG_URL_PREFIX><CATALOG_CATEGORIES_LIST>" + body
                + "</CATALOG_CATEGORIES_LIST></CATALOG>";
        return CatalogXml.readCatalog(new java.io.ByteArrayInputStream(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                new SilentProgressBar(), true);
    }

    @Test
    public void catalogueKeepsOnlyCompleteCategoriesAndGames() {
        // Category א has one complete game and one copy without GAME_PRICE, while category ב lacks
        // CATEGORY_IMAGE_URL. Only the complete category and its complete game are kept.
        Category catalog = parse("<CATEGORY><CATEGORY_NAME>א</CATEGORY_NAME><CATEGORY_IMAGE_URL>a.png</CATEGORY_IMAGE_URL>"
                + "<CATEGORY_GAMES_LIST>" + GAME + GAME.replace("<GAME_PRICE>5</GAME_PRICE>", "") + "</CATEGORY_GAMES_LIST></CATEGORY>"
                + "<CATEGORY><CATEGORY_NAME>ב</CATEGORY_NAME><CATEGORY_GAMES_LIST>" + GAME + "</CATEGORY_GAMES_LIST></CATEGORY>");
        assertEquals(1, catalog.getItems().length);
        assertEquals(1, catalog.getItems()[0].getPages().length);
        assertEquals("טמחש", catalog.getItems()[0].getPages()[0].getTitle());
        assertEquals("שדח", catalog.getTitle());
        // A category with no games list is dropped, and with no category left readCatalog returns
        // null.
        assertNull(parse("<CATEGORY><CATEGORY_NAME>א</CATEGORY_NAME><CATEGORY_IMAGE_URL>a.png</CATEGORY_IMAGE_URL></CATEGORY>"));
    }

    @Test
    public void writtenCatalogueParsesBackEqual() {
        Category catalog = parse("<CATEGORY><CATEGORY_NAME>א ב</CATEGORY_NAME><CATEGORY_IMAGE_URL>a.png</CATEGORY_IMAGE_URL>"
                + "<CATEGORY_IMAGE_INDEX>2</CATEGORY_IMAGE_INDEX><CATEGORY_GAMES_LIST>" + GAME + "</CATEGORY_GAMES_LIST></CATEGORY>");
        // With no note set, the written catalogue parses back with a null note.
        assertNull(CatalogXml.parseCatalog(CatalogXml.writeCatalog(catalog), new SilentProgressBar()).getNote());
        catalog.setNote("01/01/2027");
        Category back = CatalogXml.parseCatalog(CatalogXml.writeCatalog(catalog), new SilentProgressBar());
        // Writing the parsed copy yields the same bytes as writing the original, so the note and
        // everything else writeCatalog emits survive the round trip.
        assertEquals(new String(CatalogXml.writeCatalog(catalog), java.nio.charset.StandardCharsets.UTF_8),
                new String(CatalogXml.writeCatalog(back), java.nio.charset.StandardCharsets.UTF_8));
        // The title is held in display order, so "א ב" comes back as "ב א", and findItem matches
        // only that form.
        assertEquals("ב א", back.getItems()[0].getTitle());
        assertSame(back.getItems()[0], back.findItem("ב א"));
        assertNull(back.findItem("א ב"));
    }
}
