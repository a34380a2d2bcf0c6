/*
 * Covers application start-up. The first start imports the bundled catalogue into the CatalogDB
 * record store. The main screen shows its labels, ticker, section buttons and soft keys. A later
 * start loads its images from that store. Record 1 holds the catalogue XML, and the records after
 * it hold images, numbered in the order that sections and their pages are walked.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import Main.MainForm;

public class StartTest {

    @Test
    public void firstStartImportsTheBundledCatalogueIntoTheStore() throws Exception {
        Emu.start(false);
        RecordStore store = RecordStore.openRecordStore("CatalogDB", false);
        Category stored = CatalogXml.parseCatalog(store.getRecord(1), new SilentProgressBar());
        // Images follow the catalogue record, so ids start at 2, and each section's id is followed
        // by the ids of its pages.
        int id = 2;
        for (Section section : stored.getItems()) {
            assertEquals(id++, section.getImageIndex());
            // Images are stored at 4 bytes a pixel: a 60 x 60 section image takes 14400 bytes and
            // a 153 x 70 page image takes 42840.
            assertEquals(60 * 60 * 4, store.getRecordSize(section.getImageIndex()));
            for (Page page : section.getPages()) {
                assertEquals(id++, page.getImageIndex());
                assertEquals(153 * 70 * 4, store.getRecordSize(page.getImageIndex()));
            }
        }
        // id ends one past the last image id, so the store holds just the catalogue record plus
        // one record per image.
        assertEquals(id - 1, store.getNumRecords());
        assertEquals("הלועפ", stored.getItems()[0].getTitle());
        store.closeRecordStore();
    }

    @Test
    public void mainScreenShowsTitleTickerCategoriesAndDate() throws Exception {
        Emu.start(false);
        MainForm main = (MainForm) Emu.current();
        List<TextLabel> labels = Emu.find(main, TextLabel.class);
        // Button labels are removed so that only the plain labels remain, at indices 0 to 2.
        labels.removeAll(Emu.find(main, LabeledButton.class));
        assertEquals("01/12/2026 :ב הנורחאל ןכדוע", Emu.text(labels.get(0)));
        assertEquals(160, labels.get(1).icon.getWidth());
        TextLabel ticker = labels.get(2);
        // Labels hold text in display order, so the expected ticker text is passed through
        // TextCodec.reorder first.
        assertEquals(TextCodec.reorder("ברוכים הבאים לקטלוג המשחקים - משחקים חדשים בכל שבוע"), Emu.text(ticker));
        assertTrue(ticker.isTickerRunning());
        List<SectionButton> buttons = Emu.find(main, SectionButton.class);
        assertEquals(3, buttons.size());
        assertEquals("טרופס", Emu.text(buttons.get(1)));
        assertEquals(60, buttons.get(1).icon.getWidth());
        assertEquals("טירפת", Emu.softKeys()[0]);
    }

    @Test
    public void secondStartReadsTheStoreWithoutImporting() throws Exception {
        Emu.start(false);
        RecordStore store = RecordStore.openRecordStore("CatalogDB", false);
        // Record 2 is the first section's image; overwriting it with 14400 bytes of 0xff makes
        // every pixel read back opaque white.
        byte[] white = new byte[60 * 60 * 4];
        java.util.Arrays.fill(white, (byte) 0xff);
        store.setRecord(2, white, 0, white.length);
        store.closeRecordStore();
        // The white pixel can only appear if this restart reads record 2 from the store rather
        // than importing the bundled images again.
        Emu.start(true);
        int[] pixels = CatalogLoader.INSTANCE.getCatalog().getItems()[0].getImage().getPixels();
        assertEquals(0xffffffff, pixels[0]);
        assertTrue(Emu.current() instanceof MainForm);
    }
}
