/*
 * Exercises RmsStore on the emulated platform's record stores. Saving images returns successive
 * record ids, and reading an image back is rejected when the asked size does not fit the record. A
 * catalogue round-trips through a store, and copyStore copies records in id order.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class RmsStoreTest {

    @BeforeClass
    public static void start() throws Exception {
        Emu.start(false);
    }

    @Test
    public void imageRecordsAreCheckedAgainstTheirSize() {
        RmsStore.deleteStore("T");
        assertEquals(1, RmsStore.saveImage("T", Bitmap.create(4, 4, 0x123456)));
        assertEquals(2, RmsStore.saveImage("T", Bitmap.create(2, 3, 0x654321)));
        assertEquals(3, RmsStore.saveImage("T", null));
        // Pixel 5 of the 2 x 3 bitmap is its last one, and it comes back with an 0xff alpha byte
        // above the 0x654321 that was saved.
        assertEquals(0xff654321, RmsStore.readImage("T", 2, 2, 3).getPixels()[5]);
        // Record 2 holds 2 x 3 pixels, so asking for 3 x 3 does not fit its byte count and gives
        // null.
        assertNull(RmsStore.readImage("T", 2, 3, 2 + 1));
        // Record 3 was saved from a null bitmap, so it cannot be read even as a 1 x 1 image.
        assertNull(RmsStore.readImage("T", 3, 1, 1));
        assertNull(RmsStore.readImage("T", 1, 4, 4));
    }

    @Test
    public void catalogIsReadBackBeforeAnyImageIsSaved() {
        assertTrue(RmsStore.saveCatalog("T", CatalogLoader.INSTANCE.getCatalog()));
        assertEquals(CatalogLoader.INSTANCE.getCatalog().getValue(), RmsStore.readCatalog("T", new SilentProgressBar()).getValue());
    }

    @Test
    public void copyStoreCopiesRecordsInOrderAndFailsOnAGap() throws Exception {
        RmsStore.deleteStore("From");
        RecordStore from = RecordStore.openRecordStore("From", true);
        for (int i = 1; i <= 3; i++) {
            from.addRecord(new byte[] {(byte) i}, 0, 1);
        }
        from.closeRecordStore();
        assertTrue(RmsStore.copyStore("From", "To"));
        RecordStore to = RecordStore.openRecordStore("To", false);
        assertEquals(3, to.getNumRecords());
        assertEquals(3, to.getRecord(3)[0]);
        to.closeRecordStore();
        from = RecordStore.openRecordStore("From", false);
        // Deleting record 2 leaves ids 1 and 3, and copyStore reports false when it meets that
        // gap.
        from.deleteRecord(2);
        from.closeRecordStore();
        assertFalse(RmsStore.copyStore("From", "To"));
    }
}
