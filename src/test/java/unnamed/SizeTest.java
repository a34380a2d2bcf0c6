/*
 * Checks how screens react when the platform reports a new canvas size. The main screen is
 * rebuilt, which the tests detect by a new ticker label replacing the old one, and its section
 * buttons are laid out for the new width. A carousel screen stays shown and repositions its pages.
 * The emulator is restarted before each test, so every test begins from the same start state.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import Main.CarouselForm;
import Main.MainForm;

/** The canvas's size changes from 176 x 220 to 240 x 320. */
public class SizeTest {

    @Before
    public void start() throws Exception {
        Emu.start(false);
    }

    private static void assertThreeColumns(Form main) {
        assertEquals(240, main.getWidth());
        List<SectionButton> buttons = Emu.find(main, SectionButton.class);
        for (int i = 0; i < 3; i++) {
            // At 240 pixels three equal columns are 80 wide, so button i starts at x = 80 * i (0,
            // 80, 160), and all three share the first button's top.
            assertEquals(80 * i, buttons.get(i).x);
            assertEquals(buttons.get(0).top, buttons.get(i).top);
        }
    }

    @Test
    public void mainScreenRebuildsWithColumnsForTheNewWidth() throws Exception {
        TextLabel before = Emu.ticker();
        Platform.getInstance().sizeChanged(240, 320);
        // The rebuild happens asynchronously; a ticker label other than the old one shows that the
        // new main screen is in place.
        Emu.waitFor(() -> Emu.ticker() != null && Emu.ticker() != before);
        assertThreeColumns(Emu.current());
        assertFalse(before.isTickerRunning());
        Emu.menu(3);
        // Menu item 3 on the rebuilt screen must still add exactly one recorded request.
        assertEquals(1, Emu.requests.size());
    }

    @Test
    public void narrowScreenStacksTheSectionsInOneColumnWithNoEmptyRow() throws Exception {
        TextLabel before = Emu.ticker();
        Platform.getInstance().sizeChanged(128, 160);
        Emu.waitFor(() -> Emu.ticker() != null && Emu.ticker() != before);
        List<SectionButton> buttons = Emu.find(Emu.current(), SectionButton.class);
        Container panel = buttons.get(0).parent;
        Style style = panel.getStyle();
        // In one column, the panel's preferred height less the paddings read at indices 0 and 1
        // must equal the button count times one button's height, so no row is left empty.
        assertEquals(buttons.size() * buttons.get(0).getHeight(), panel.calcPreferredSize().getHeight() - style.getPadding(0) - style.getPadding(1));
    }

    @Test
    public void carouselCentresForTheNewSizeAndBackShowsTheResizedMain() throws Exception {
        // Key -5 on the main screen opens the carousel.
        Emu.keys(-5);
        CarouselForm form = (CarouselForm) Emu.current();
        Page[] pages = form.getItemSet().getPages();
        form.selectIndex(1);
        Platform.getInstance().sizeChanged(240, 320);
        // Pages are 153 wide, so the expected x on a 240-wide canvas is 120 - 153 / 2 = 120 - 76 =
        // 44 by integer division; the test expects y to be 160 - 70 = 90.
        Emu.waitFor(() -> pages[0].getX() == 120 - 153 / 2);
        assertSame(form, Emu.current());
        assertEquals(160 - 70, pages[0].getY());
        assertEquals(pages[0].getTitle(), Emu.text(form));
        // Key -4 moves to the next page, which then takes the same x; key -6 returns to a main
        // screen laid out for the new width.
        Emu.keys(-4);
        Emu.waitFor(() -> pages[1].getX() == 120 - 153 / 2);
        Emu.keys(-6);
        assertTrue(Emu.current() instanceof MainForm);
        assertThreeColumns(Emu.current());
        Emu.waitFor(() -> Emu.ticker() != null);
    }
}
