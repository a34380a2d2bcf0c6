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
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void aboutShowsTheTextAlertUntilClosed() throws Exception {
        Emu.menu(5);
        aw alert = (aw) Emu.current();
        assertEquals("תודוא", Emu.text(alert));
        assertEquals(t.a("האפליקציה משמשת כקטלוג משחקים בממשק מרהיב וחדשני. מומלץ לעדכן פעם בשבוע בכדי לקבל את המשחקים החדשים ביותר. העדכון מתבצע תוך שימוש בחבילת הגלישה הקיימת."),
                Emu.text(Emu.find(alert, aj.class).get(0)));
        assertEquals("רוגס", Emu.softKeys()[0]);
        Emu.keys(-6);
        assertTrue(Emu.current() instanceof MainForm);
    }

    @Test
    public void imageDialogShowsAtTheImageSizeAndClosesWithItsCommand() throws Exception {
        aw dialog = new aw();
        dialog.a_8().a(Bitmap.create(100, 80, 0xff0000), false);
        dialog.c_5().e(0, false);
        dialog.d(new cg("close"));
        Platform.getInstance().runOnUiThread(dialog::s);
        Emu.waitFor(() -> Emu.current() == dialog);
        assertEquals(100, dialog.g());
        assertEquals(80, dialog.h());
        Emu.keys(-6);
        assertTrue(Emu.current() instanceof MainForm);
    }

    @Test
    public void portalAndNewVersionOpenTheJadAddresses() throws Exception {
        Emu.menu(3);
        Emu.menu(2);
        assertEquals(Arrays.asList("http://localhost:8000/portal.html", "http://localhost:8000/catalog.jad"), Emu.requests);
    }

    @Test
    public void cancelLeavesTheMenuWithNothingFired() throws Exception {
        Emu.keys(-6, -2, -7);
        assertTrue(Emu.current() instanceof MainForm);
        assertTrue(Emu.requests.isEmpty());
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void chosenCommandFiresOnceThenTheFormListener() throws Exception {
        List<String> fired = new ArrayList<>();
        au form = new au();
        for (String name : new String[] {"a", "b", "c"}) {
            form.d(new cg(name) {
                public void actionPerformed(x e) {
                    fired.add("command " + name);
                }
            });
        }
        form.a(e -> fired.add("listener " + e.a_3()));
        form.s();
        Emu.menu(1);
        assertEquals(Arrays.asList("command b", "listener b"), fired);
    }
}
