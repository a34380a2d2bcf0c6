package unnamed;

import Main.CatalogMidlet;

/**
 * Progress page of the catalogue update: imports the catalogue again when the server offers a
 * newer one, and tells the MIDlet when it is done.
 */
public final class UpdatePage extends ProgressPage {
    private final CatalogLoader loader;

    public UpdatePage(CatalogLoader loader) {
        this.loader = loader;
    }

    public void setMidlet(CatalogMidlet midlet) {
        setListener(midlet);
    }

    public void doWork() {
        if (loader.isUpdateAvailable()) {
            setStatus("...גולטק ןכדעמ");
            loader.refreshCatalog(this);
        } else {
            setStatus("שדח ןוכדע ןיא");
        }
    }
}
