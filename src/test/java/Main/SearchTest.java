/*
 * Drives the search form in the emulator. Each test starts the MIDlet and opens menu entry 4, then
 * types a query key by key and fires the search button. The tests check the result rows, the
 * status label, the screens a row opens, the "cancel" label and the requested URLs. Expected
 * Hebrew strings are in display order.
 */
package Main;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import unnamed.CatalogLoader;
import unnamed.Emu;
import unnamed.ThemeManager;

public class SearchTest {
    private SearchForm form;

    @Before
    public void start() throws Exception {
        Emu.start(false);
        Emu.menu(4);
        form = (SearchForm) Emu.current();
    }

    /** Types the query, then fires the search button. */
    private void search(String query) throws Exception {
        for (char c : query.toCharArray()) {
            Emu.keys(c);
        }
        // Down moves focus from the text field to the button, and fire starts the search.
        Emu.keys(-2, -5);
        // The search ends on its own time, so this waits until the status shows the result-count
        // prefix.
        Emu.waitFor(() -> Emu.text(SearchForm.getStatusLabel(form)).startsWith("תואצות"));
    }

    private String row(int index) {
        SearchResultItem item = (SearchResultItem) form.results.elementAt(index);
        // A row reads as its kind label followed by the matched value, for example a game kind and
        // "Space Runner".
        return item.kind + item.value;
    }

    @Test
    public void searchListsMatchesThenThePortal() throws Exception {
        search("space");
        assertEquals(2, form.results.size());
        assertEquals(":קחשמSpace Runner", row(0));
        // Only the portal row's kind is compared, because the rest depends on the query.
        assertEquals(":לטרופ", row(1).substring(0, 6));
        assertEquals("תואצות 2", Emu.text(SearchForm.getStatusLabel(form)));
        assertEquals(0, form.resultList.getSelectedIndex());
    }

    @Test
    public void emptyQueryGivesNoList() throws Exception {
        Emu.keys(-2, -5);
        // An empty query changes no status to wait for, so a fixed sleep lets any posted work run
        // first.
        Thread.sleep(200);
        assertEquals(0, form.results.size());
        assertNull(form.resultList);
    }

    @Test
    public void categoryRowOpensItsCarouselAndRestoresTheLabels() throws Exception {
        search("ספורט");
        assertEquals(":הירוגטקטרופס", row(0));
        // The label table in use during the search differs from the one restored once a category
        // opens.
        assertEquals("בטל", ThemeManager.getInstance().getLabels().get("cancel"));
        Emu.keys(-5);
        assertEquals("טרופס", ((CarouselForm) Emu.current()).getItemSet().getTitle());
        assertEquals("לטב", ThemeManager.getInstance().getLabels().get("cancel"));
    }

    @Test
    public void gameRowOpensItsCategoryWithTheGameCurrent() throws Exception {
        search("space");
        Emu.keys(-5);
        CarouselForm carousel = (CarouselForm) Emu.current();
        assertEquals("הלועפ", carousel.getItemSet().getTitle());
        assertEquals("Space Runner", Emu.text(carousel));
    }

    @Test
    public void portalRowOpensTheSearchPortalWithTheLogicalQuery() throws Exception {
        search("שחמט");
        assertEquals(":קחשמטמחש", row(0));
        Emu.keys(-2, -5);
        // The portal request carries the query in logical order, percent-encoded byte by byte.
        assertEquals("http://localhost:8000/search?q=%d7%a9%d7%97%d7%9e%d7%98", Emu.requests.get(0));
    }

    @Test
    public void newSearchClearsAndBackShowsTheMainScreen() throws Exception {
        search("space");
        // The right soft key starts a new search: results are cleared, the status becomes one
        // space and the list is removed.
        Emu.keys(-7);
        assertEquals(0, form.results.size());
        assertEquals(" ", Emu.text(SearchForm.getStatusLabel(form)));
        assertFalse(Emu.find(form, unnamed.List.class).size() > 0);
        // The final wait checks that the main screen's ticker runs again.
        Emu.keys(-2, -2, -6);
        assertTrue(Emu.current() instanceof MainForm);
        assertEquals("לטב", ThemeManager.getInstance().getLabels().get("cancel"));
        Emu.waitFor(() -> Emu.ticker() != null);
    }

    @Test
    public void matchingIgnoresCaseReadsDescriptionsAndNeedsACatalogue() throws Exception {
        search("FORMULA");
        assertEquals(":קחשמתוינוכמ ץורמ", row(0));
        // Reflection empties the loader's catalogue, and calling runSearch directly shows that no
        // catalogue gives no rows.
        Field catalog = CatalogLoader.class.getDeclaredField("catalog");
        catalog.setAccessible(true);
        catalog.set(CatalogLoader.INSTANCE, null);
        SearchForm.runSearch(form);
        assertEquals(0, form.results.size());
    }
}
