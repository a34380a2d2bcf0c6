/*
 * Tests a category's carousel in the emulator. Each test starts the MIDlet and collects the main
 * screen's section buttons. open moves focus down index times, fires, and waits until the last
 * page's image has its loaded height of 105. The tests check the shown game, arrow visibility and
 * price, sliding with the right (-4) and left (-3) keys, the download requests and the release of
 * images.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import Main.CarouselForm;
import Main.MainForm;

public class CarouselTest {
    private List<SectionButton> buttons;

    @Before
    public void start() throws Exception {
        Emu.start(false);
        buttons = Emu.find(Emu.current(), SectionButton.class);
    }

    /** Fires the button of category index on the main screen. */
    private CarouselForm open(int index) throws Exception {
        for (int i = 0; i < index; i++) {
            Emu.keys(-2);
        }
        Emu.keys(-5);
        CarouselForm form = (CarouselForm) Emu.current();
        Page[] pages = form.getItemSet().getPages();
        // Released pages hold a 70-high image (see the last test), so height 105 marks a finished
        // load.
        Emu.waitFor(() -> pages[pages.length - 1].getImage() != null && pages[pages.length - 1].getImage().getHeight() == 105);
        return form;
    }

    /**
     * The first two labels are the left and right arrows, and the third holds the price between
     * spaces.
     */
    private static void assertShows(CarouselForm form, int index, boolean left, boolean right) {
        assertEquals(form.getItemSet().getPages()[index].getTitle(), Emu.text(form));
        List<TextLabel> arrows = Emu.find(form, TextLabel.class);
        assertEquals(left, Emu.visible(arrows.get(0)));
        assertEquals(right, Emu.visible(arrows.get(1)));
        assertTrue(Emu.text(arrows.get(2)).contains(" " + form.getItemSet().getPages()[index].getPrice() + " "));
    }

    private static void slide(CarouselForm form, int key, int index) throws Exception {
        // Each slide presses the key twice and waits for the title to change to the target. The
        // sleep then lets the movement settle.
        Emu.keys(key, key);
        Emu.waitFor(() -> Emu.text(form).equals(form.getItemSet().getPages()[index].getTitle()));
        Thread.sleep(200);
    }

    @Test
    public void openingACategoryShowsItsFirstGame() throws Exception {
        CarouselForm form = open(1);
        assertSame(buttons.get(1).getSection(), form.getItemSet());
        assertShows(form, 0, false, true);
        assertEquals(16 + 4, Emu.find(form, TextLabel.class).get(0).getWidth());
    }

    @Test
    public void gameKeysSlideOneGameAndStopAtTheEnds() throws Exception {
        CarouselForm form = open(0);
        Page[] pages = form.getItemSet().getPages();
        slide(form, -4, 1);
        assertShows(form, 1, true, true);
        // Page 1 ends centred: 176/2 − 153/2 = 88 − 76 = 12 across, and 220/2 − 70 = 40 down.
        assertEquals(176 / 2 - 153 / 2, pages[1].getX());
        assertEquals(220 / 2 - 70, pages[1].getY());
        slide(form, -4, 2);
        assertShows(form, 2, true, false);
        // A further press at the last game keeps game 2, and its right arrow stays hidden.
        Emu.keys(-4);
        Thread.sleep(200);
        assertShows(form, 2, true, false);
        slide(form, -3, 1);
        slide(form, -3, 0);
        Emu.keys(-3);
        Thread.sleep(200);
        assertShows(form, 0, false, true);
    }

    @Test
    public void fireAndTheDownloadCommandOpenTheGameLink() throws Exception {
        open(0);
        // Fire and the right soft key each request the same JAD link.
        Emu.keys(-5, -7);
        assertEquals(List.of("http://localhost:8000/games/ninja.jad", "http://localhost:8000/games/ninja.jad"), Emu.requests);
    }

    @Test
    public void backShowsTheMainScreenAndAnotherCategoryReleasesImages() throws Exception {
        CarouselForm first = open(0);
        Emu.keys(-6);
        assertTrue(Emu.current() instanceof MainForm);
        assertNotNull(Emu.ticker());
        open(1);
        // Opening another category releases the first one's pages: they all share one 70-high
        // image.
        Page[] released = first.getItemSet().getPages();
        for (Page page : released) {
            assertSame(released[0].getImage(), page.getImage());
            assertEquals(70, page.getImage().getHeight());
        }
    }

    @Test
    public void selectIndexWrapsPastTheEndAndIgnoresNegatives() throws Exception {
        CarouselForm form = open(0);
        // Category 0 has three pages, so 3 wraps to 0, while −1 leaves the selection unchanged.
        form.selectIndex(1);
        assertShows(form, 1, true, true);
        form.selectIndex(-1);
        assertShows(form, 1, true, true);
        form.selectIndex(3);
        assertShows(form, 0, false, true);
    }
}
