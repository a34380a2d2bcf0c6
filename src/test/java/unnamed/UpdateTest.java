/*
 * Serves files from an in-process HTTP server on a free port and runs the update command and
 * NetworkLoader against it. An update fetches a version id from the configured URL: id 5 makes the
 * catalogue be imported again, while the stored id 1 does not. The helper detects a re-import when
 * a one-byte marker in image record 2 is replaced. The files map is shared and changed by the
 * tests, so each test puts the bodies it needs before requesting them.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import Main.MainForm;

/** The update from the catalogue server, and NetworkLoader, against a server on 127.0.0.1. */
public class UpdateTest {
    /** Bodies by path; a path under /chunked/ is sent with no length. */
    private static final Map<String, byte[]> files = new HashMap<>();
    private static HttpServer server;
    private static String base;

    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system choose a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = files.get(path.replace("/chunked", ""));
            if (body == null) {
                // An unknown path gets a 404; a length of -1 tells HttpServer to send no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                // A length of 0 makes HttpServer use chunked encoding, so /chunked/ paths reach
                // the client with no Content-Length.
                exchange.sendResponseHeaders(200, path.startsWith("/chunked/") ? 0 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        files.put("/catalog.xml", Files.readAllBytes(Paths.get("src/main/resources/Res/catalog.xml")));
        files.put("/cat.png", Files.readAllBytes(Paths.get("src/main/resources/Res/cat_sport.png")));
        Emu.start(false);
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /** Runs the update command against the version at url; true when the catalogue was imported again. */
    private static boolean update(String url) throws Exception {
        Emu.start(false);
        Emu.properties.put("Catalog-UPDATE_XMLFile-URL", url);
        RecordStore store = RecordStore.openRecordStore("CatalogDB", false);
        // Record 2 is cut to one byte. Any other size after the run means the import rewrote it.
        store.setRecord(2, new byte[] {1}, 0, 1);
        store.closeRecordStore();
        TextLabel before = Emu.ticker();
        Emu.menu(0);
        // The update finishes asynchronously; a new ticker on a main screen marks the rebuild as
        // done.
        Emu.waitFor(() -> Emu.current() instanceof MainForm && Emu.ticker() != null && Emu.ticker() != before);
        store = RecordStore.openRecordStore("CatalogDB", false);
        int size = store.getRecordSize(2);
        store.closeRecordStore();
        return size != 1;
    }

    @Test
    public void newerIdImportsTheCatalogueAgain() throws Exception {
        files.put("/version", "5".getBytes());
        assertTrue(update(base + "/version"));
    }

    @Test
    public void sameIdSaysThereIsNoUpdate() throws Exception {
        files.put("/version", "1".getBytes());
        assertFalse(update(base + "/version"));
        // A fresh UpdatePage runs doWork and sets its status text, which is compared in display
        // order.
        UpdatePage page = new UpdatePage(CatalogLoader.INSTANCE);
        page.doWork();
        assertEquals("שדח ןוכדע ןיא", Emu.text(page.getStatus()));
    }

    @Test
    public void serverDownOrNotDigitsMeansNoUpdate() throws Exception {
        // Port 1 has no server, so the fetch fails and nothing is imported; a body that is not all
        // digits likewise gives no update.
        assertFalse(update("http://127.0.0.1:1/version"));
        files.put("/version", "v5".getBytes());
        assertFalse(update(base + "/version"));
    }

    @Test
    public void fetchIntReadsBareDigitsOfA200() {
        files.put("/n", "42".getBytes());
        // fetchInt reads both a sized and a chunked body. It returns 0 for a 404, and also returns
        // 0 when anything but digits is present, as with the trailing newline.
        assertEquals(42, NetworkLoader.fetchInt(base + "/n"));
        assertEquals(42, NetworkLoader.fetchInt(base + "/chunked/n"));
        assertEquals(0, NetworkLoader.fetchInt(base + "/missing"));
        files.put("/n", "42\n".getBytes());
        assertEquals(0, NetworkLoader.fetchInt(base + "/n"));
    }

    @Test
    public void fetchCatalogAndImageNeedA200WithALength() {
        Category catalog = NetworkLoader.fetchCatalog(base + "/catalog.xml", new SilentProgressBar());
        // Titles come back in display order, so the expected title is passed through reorder as
        // well.
        assertEquals(TextCodec.reorder("ספורט"), catalog.getItems()[1].getTitle());
        // Unlike fetchInt, fetchCatalog and fetchImage return null for a chunked body with no
        // length, as they do for a 404.
        assertNull(NetworkLoader.fetchCatalog(base + "/chunked/catalog.xml", new SilentProgressBar()));
        assertNull(NetworkLoader.fetchCatalog(base + "/missing", new SilentProgressBar()));
        assertEquals(60, NetworkLoader.fetchImage(base + "/cat.png").getWidth());
        assertNull(NetworkLoader.fetchImage(base + "/chunked/cat.png"));
        assertNull(NetworkLoader.fetchImage(base + "/missing"));
    }
}
