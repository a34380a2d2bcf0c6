/*
 * Static helpers over MIDP record stores. Every method that opens a store closes it again in a
 * finally block, so no handle outlives a call. The catalog bytes go into the first record, and
 * each image goes into a later record holding its pixel ints. Failures are printed and reported as
 * null, false or 0 rather than thrown.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RmsStore {

    /**
     * prevents new instances
     */
    private RmsStore() {
    }

    /**
     * Creates the store if it does not exist, and returns null instead of throwing.
     */
    private static RecordStore openStore(String name) {
        try {
            return RecordStore.openRecordStore(name, true);
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static void closeStore(RecordStore store) {
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks the store list first, so a missing store is a silent no-op; any failure is printed
     * and swallowed.
     */
    public static void deleteStore(String name) {
        try {
            boolean exists = false;
            String[] stores;
            if ((stores = RecordStore.listRecordStores()) != null) {
                for (int i = 0; i < stores.length; i++) {
                    if (stores[i].equals(name)) {
                        exists = true;
                        break;
                    }
                }
            }
            if (exists) {
                RecordStore.deleteRecordStore(name);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses record 1 as the catalog. Returns null when the store cannot be opened, holds no
     * record, or parsing throws. The store is closed on every path.
     */
    public static Category readCatalog(String storeName, ProgressBar pb) {
        RecordStore store;
        Category catalog = null;
        if ((store = openStore(storeName)) != null) {
            try {
                if (store.getNumRecords() < 1) {
                    catalog = null;
                    return null;
                }
                byte[] data = new byte[store.getRecordSize(1)];
                store.getRecord(1, data, 0);
                catalog = CatalogXml.parseCatalog(data, pb);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                closeStore(store);
            }
        }
        return catalog;
    }

    public static boolean saveCatalog(String storeName, Category catalog) {
        boolean result = false;
        // Deleting first makes the catalog the first record of a fresh store, record id 1, which
        // readCatalog reads and readImage refuses.
        deleteStore(storeName);
        RecordStore store;
        byte[] data;
        // Nothing is written when serialising returns null or the store cannot be opened; the
        // store then stays deleted and false is returned.
        if ((data = CatalogXml.writeCatalog(catalog)) != null && (store = openStore(storeName)) != null) {
            try {
                store.addRecord(data, 0, data.length);
                result = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                closeStore(store);
                System.gc();
                System.gc();
            }
        }
        return result;
    }

    /**
     * Appends one record and returns its id, or 0 when the store cannot be opened or the write
     * fails. A null image still adds a 1-byte record, so later ids stay in step with the ids
     * assigned before saving.
     */
    public static int saveImage(String storeName, Bitmap image) {
        RecordStore store;
        if ((store = openStore(storeName)) != null) {
            int res;
            DataOutputStream dos = null;
            ByteArrayOutputStream bos = null;
            try {
                if (image == null) {
                    res = store.addRecord(new byte[1], 0, 1);;
                } else {
                    int[] rgb = image.getPixels();
                    bos = new ByteArrayOutputStream();
                    dos = new DataOutputStream(bos);
                    // DataOutputStream writes four big-endian bytes per pixel, so a 60x60 image
                    // becomes a 14400-byte record.
                    for (int i = 0; i < rgb.length; i++) {
                        dos.writeInt(rgb[i]);
                    }
                    byte[] data = bos.toByteArray();
                    res = store.addRecord(data, 0, data.length);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return 0;
            } finally {
                closeStore(store);
                try {
                    if (dos != null) {
                        dos.close();
                    }
                } catch (Exception e) {
                }
                try {
                    if (dos != null) {
                        bos.close();
                    }
                } catch (Exception e) {
                }
            }
            return res;
        }
        return 0;
    }

    /**
     * Any id of 1 or below returns null without opening the store, which keeps the catalog record
     * from being read as pixels.
     */
    public static Bitmap readImage(String storeName, int recordId, int width, int height) {
        RecordStore store;
        if (recordId > 1 && (store = openStore(storeName)) != null) {
            Bitmap image;
            DataInputStream dis = null;
            ByteArrayInputStream bis = null;
            try {
                byte[] data = store.getRecord(recordId);
                if (data == null) {
                    return null;
                }
                bis = new ByteArrayInputStream(data);
                dis = new DataInputStream(bis);
                // A trailing partial int is ignored, so a 1-byte placeholder record yields zero
                // pixels and fails the size check below.
                int[] pixels = new int[data.length / 4];
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = dis.readInt();
                }
                // The record must hold exactly width*height pixels, for example 3600 for 60x60;
                // any other count is thrown, printed and answered with null.
                if (pixels.length != width * height) {
                    throw new Exception("Image size from RMS is different from original size");
                }
                image = Bitmap.fromPixels(pixels, width, height);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            } finally {
                closeStore(store);
                try {
                    if (dis != null) {
                        dis.close();
                    }
                } catch (Exception e) {
                }
                try {
                    if (bis != null) {
                        bis.close();
                    }
                } catch (Exception e) {
                }
            }
            return image;
        }
        return null;
    }

    /**
     * Replaces toStoreName with a copy of fromStoreName. Records are read by id from 1 up to the
     * record count, so the copy keeps the same ids only when the source ids have no gaps. A
     * missing id makes getRecord throw, and the method returns false.
     */
    public static boolean copyStore(String fromStoreName, String toStoreName) {
        RecordStore from = null;
        RecordStore to = null;
        try {
            deleteStore(toStoreName);
            from = openStore(fromStoreName);
            to = openStore(toStoreName);
            if (from == null || to == null) {
                return false;
            }
            byte[] data = null;
            for (int i = 1; i <= from.getNumRecords(); i++) {
                data = from.getRecord(i);
                to.addRecord(data, 0, data.length);
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeStore(from);
            closeStore(to);
        }
        return false;
    }
}
