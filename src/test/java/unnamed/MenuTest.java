/*
 * Tests the main menu in the emulator, where menu(n) opens the menu, moves down n times and fires.
 * Entry 1 exits, 5 shows the about dialog, and 3 and 2 request the portal and the new-version
 * addresses. The other tests cover a dialog sized by its background image, cancelling the menu,
 * and the order in which a command and its form's listener fire.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import Main.CatalogMidlet;
import Main.MainForm;

public class MenuTest {
    private CatalogMidlet midlet;

    @Before
    public void start() throws Exception {
        midlet = Emu.start(false);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        Emu.menu(1);
        // After exit, the bridge no longer reports this MIDlet as current.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void aboutShowsTheTextAlertUntilClosed() throws Exception {
        Emu.menu(5);
        Dialog alert = (Dialog) Emu.current();
        assertEquals("תודוא", Emu.text(alert));
        // Text areas hold display order, so the logical text is reordered before comparing.
        assertEquals(TextCodec.reorder("האפליקציה משמשת כקטלוג משחקים בממשק מרהיב וחדשני. מומלץ לעדכן פעם בשבוע בכדי לקבל את המשחקים החדשים ביותר. העדכון מתבצע תוך שימוש בחבילת הגלישה הקיימת."),
                Emu.text(Emu.find(alert, TextArea.class).get(0)));
        assertEquals("רוגס", Emu.softKeys()[0]);
        Emu.keys(-6);
        assertTrue(Emu.current() instanceof MainForm);
    }

    @Test
    public void imageDialogShowsAtTheImageSizeAndClosesWithItsCommand() throws Exception {
        Dialog dialog = new Dialog();
        // With an opaque 100×80 background and a transparent dialog style, the dialog takes the
        // image's size.
        dialog.getStyle().setBgImage(Bitmap.create(100, 80, 0xff0000), false);
        dialog.getDialogStyle().setBgTransparency(0, false);
        dialog.addCommand(new Command("close"));
        // show is posted to the UI thread, and the wait confirms the dialog became current.
        Platform.getInstance().runOnUiThread(dialog::show);
        Emu.waitFor(() -> Emu.current() == dialog);
        assertEquals(100, dialog.getWidth());
        assertEquals(80, dialog.getHeight());
        Emu.keys(-6);
        assertTrue(Emu.current() instanceof MainForm);
    }

    @Test
    public void portalAndNewVersionOpenTheJadAddresses() throws Exception {
        Emu.menu(3);
        Emu.menu(2);
        // Requests are recorded in firing order: portal (entry 3) first, then the new version
        // (entry 2).
        assertEquals(Arrays.asList("http://localhost:8000/portal.html", "http://localhost:8000/catalog.jad"), Emu.requests);
    }

    @Test
    public void cancelLeavesTheMenuWithNothingFired() throws Exception {
        // The right soft key closes the open menu without firing its focused entry.
        Emu.keys(-6, -2, -7);
        assertTrue(Emu.current() instanceof MainForm);
        assertTrue(Emu.requests.isEmpty());
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void chosenCommandFiresOnceThenTheFormListener() throws Exception {
        List<String> fired = new ArrayList<>();
        Form form = new Form();
        for (String name : new String[] {"a", "b", "c"}) {
            form.addCommand(new Command(name) {
                public void actionPerformed(ActionEvent e) {
                    fired.add("command " + name);
                }
            });
        }
        // The expected list shows the chosen command's actionPerformed running before the form's
        // listener, once each.
        form.setCommandListener(e -> fired.add("listener " + e.getCommand()));
        form.show();
        Emu.menu(1);
        assertEquals(Arrays.asList("command b", "listener b"), fired);
    }
}
