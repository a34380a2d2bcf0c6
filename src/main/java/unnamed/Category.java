/*
 * Root of the catalog tree: an array of sections plus descriptive strings. CatalogLoader parses
 * value as an integer when it checks for updates.
 */
package unnamed;

public final class Category {
    private Section[] items;
    private String title = null;
    private String key = null;
    /**
     * used as version number
     */
    private String value = null;
    private String note = null;

    /**
     * Starts with count null slots, which findItem skips until they are filled.
     */
    public Category(int count) {
        this.items = new Section[count];
    }
    
    public final Section[] getItems() {
        return items;
    }

    public final void setTitle(String title) {
        // A null title is stored as a single space, and getTitle also maps null to a space, so
        // callers never see null.
        this.title = title == null ? " " : title;
    }

    public final String getTitle() {
        return this.title != null ? this.title : " ";
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the first section whose name equals relativeUrl, or null. Null slots are skipped;
     * any exception in the scan is printed and also yields null.
     */
    public final Section findItem(String relativeUrl) {
        if (this.items == null) {
            return null;
        }
        try {
            for (int i = 0; i < this.items.length; i++) {
                // The comparison uses each section's getTitle.
                if (this.items[i] != null && this.items[i].getTitle().equals(relativeUrl)) {
                    return this.items[i];
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public final void setItems(Section[] items) {
        this.items = items;
    }
}
