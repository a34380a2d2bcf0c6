/*
 * Keeps the single in-memory catalog and fills it from either the record store or the network.
 * refreshCatalog downloads a catalog and numbers every section and page image from record id 2. It
 * saves the catalog as the store's first record and then each image in the same order, so the ids
 * match the records. loadCatalog reads that stored catalog back, and both end in loadImages, which
 * gives every section a 60x60 image. Page images are loaded per section and released again with
 * clearImages.
 */
package unnamed;

import Main.CatalogMidlet;
import Main.SplashForm;

import java.util.Vector;

/**
 * Catalog management
 */
public final class CatalogLoader {
    public static final CatalogLoader INSTANCE = new CatalogLoader();

    private Category catalog = null;
    /**
     * One 60x60 fallback bitmap, shared by every section whose stored image cannot be read.
     */
    private static Bitmap placeholderImage = null;
    private static Bitmap defaultImage = null;

    /**
     * Lazily creates one 153x70 bitmap, the size page images are read at, and shares it among all
     * pages that lack a usable image.
     */
    private static Bitmap getDefaultImage() {
        if (defaultImage == null) {
            defaultImage = Bitmap.create(153, 70, 4144959);
        }
        return defaultImage;
    }

    /**
     * prevents new instances
     */
    private CatalogLoader() {
    }

    /**
     * Advances pb by 20 in total, split evenly over the sections; for example, 4 sections add 5
     * each. A section whose record is missing or is not exactly 60x60 pixels gets the shared
     * placeholder.
     */
    private void loadImages(ProgressBar pb) {
        Section section;
        Bitmap img;
        float value = pb.getProgress();
        float increase = catalog.getItems().length > 0 ? 20.0f / catalog.getItems().length : 0.0f;
        for (int i = 0; i < catalog.getItems().length; i++) {
            section = catalog.getItems()[i];
            img = RmsStore.readImage("CatalogDB", section.getImageIndex(), 60, 60);
            if (img != null) {
                section.setImage(img);
            } else {
                if (placeholderImage == null) {
                    placeholderImage = Bitmap.create(60, 60, 4144959);
                }
                section.setImage(placeholderImage);
            }
            pb.setProgress((int) (value += increase));
        }
    }

    public final void loadSectionImages(Section section) {
        ProgressBar pb = new SilentProgressBar();
        Bitmap img = null;
        int value = pb.getProgress();
        // Uses integer division, so 3 pages move the silent bar by 3 each and more than 10 pages
        // move it by 0.
        int increase = section.getPages().length > 0 ? 10 / section.getPages().length : 0;
        for (int i = 0; i < section.getPages().length; i++) {
            Page page = section.getPages()[i];
            img = RmsStore.readImage("CatalogDB", page.getImageIndex(), 153, 70);
            if (img != null) {
                page.setImage(ImageEffects.apply(img, true));
            } else {
                page.setImage(getDefaultImage());
            }
            pb.setProgress(value += increase);
        }
        System.gc();
    }

    public final boolean loadCatalog(ProgressBar pb) {
        catalog = RmsStore.readCatalog("CatalogDB", pb);
        if (catalog != null) {
            pb.setProgress(pb.getProgress() + 60);
            loadImages(pb);
            return true;
        }
        return false;
    }


    public final boolean refreshCatalog(ProgressBar pb) {
        try {
            // Cleared before the download starts. An exception before the new catalog is assigned
            // leaves it null, and the method returns false.
            catalog = null;
            System.gc();
            Category newCatalog = NetworkLoader.loadCatalogResource(pb);
            RmsStore.deleteStore("CatalogDB");
            String root = "/Res/";
            Vector<String> resList = new Vector<String>();
            // Record 1 holds the catalog, so image ids start at 2. Each section's image is
            // followed by its pages' images, which is the order resList keeps.
            int currentId = 2;
            float value = pb.getProgress();
            float increase = newCatalog.getItems().length > 0 ? 10.0f / newCatalog.getItems().length : 0.0f;
            for (int i = 0; i < newCatalog.getItems().length; i++) {
                Section c = newCatalog.getItems()[i];
                resList.addElement(c.getImageUrl());
                c.setImageIndex(currentId++);
                for (int j = 0; j < c.getPages().length; j++) {
                    Page p = c.getPages()[j];
                    resList.addElement(p.getImageUrl());
                    p.setImageIndex(currentId++);
                }
                pb.setProgress((int) (value += increase));
            }
            RmsStore.saveCatalog("CatalogDB", newCatalog);
            pb.setProgress((int) (value += 10.0f));
            Bitmap img = null;
            increase = resList.size() > 0 ? 40.0f / resList.size() : 0.0f;
            for (int i = 0; i < resList.size(); i++) {
                // Each entry adds exactly one record, a 1-byte one when the download fails, so
                // entry i (counting from 0) lands on record id i+2 as numbered above.
                img = NetworkLoader.loadImage(root + resList.elementAt(i));
                if (img != null) {
                    RmsStore.saveImage("CatalogDB", img);
                } else {
                    RmsStore.saveImage("CatalogDB", null);
                }
                pb.setProgress((int) (value += increase));
            }
            catalog = newCatalog;
            loadImages(pb);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public final void showUpdateMenu() {
        SplashForm form = new SplashForm();
        form.setTransition(Transition.create(500, true));
        UpdatePage ucp = new UpdatePage(this);
        ucp.setMidlet(CatalogMidlet.getInstance());
        form.showScreen(ucp, "\u05d2\u05d5\u05dc\u05d8\u05e7 \u05df\u05d5\u05db\u05d3\u05e2", true, true);
        form.show();
        form.startContent();
    }

    public final Category getCatalog() {
        return catalog;
    }

    /**
     * Points every page at the shared default image, so the pages no longer hold their earlier
     * bitmaps, then requests garbage collection.
     */
    public static void clearImages(Section section) {
        if (section == null) {
            return;
        }

        for (int i = 0; i < section.getPages().length; i++) {
            Page page = section.getPages()[i];
            page.setImage(getDefaultImage());
        }
        System.gc();
        System.gc();
    }

    /**
     * Reports an update whenever no catalog is loaded. Otherwise it compares the integer fetched
     * from the URL in the application property with the catalog's value. A SecurityException
     * propagates; any other failure, including a non-numeric value, yields false.
     */
    boolean isUpdateAvailable() {
        if (catalog == null) {
            return true;
        }
        try {
            String updateFileUrl = CatalogMidlet.getInstance().getAppProperty("Catalog-UPDATE_XMLFile-URL");
            int updateId = NetworkLoader.fetchInt(updateFileUrl);
            if (updateId <= Integer.parseInt(catalog.getValue())) {
                return false;
            }
            return true;
        } catch (SecurityException ex) {
            throw ex;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
