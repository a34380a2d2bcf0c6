/*
 * Category with a fixed title and a fixed-size array of games. The image URL, record id and bitmap
 * are set after construction.
 */
package unnamed;

/**
 * Catalogue category: its name, image and games.
 */
public final class Section {
    private final String title;
    private final Page[] pages;
    /**
     * Null until setImageUrl is called.
     */
    private String imageUrl;
    private int imageIndex;
    /**
     * Null until setImage is called.
     */
    private Bitmap image;

    public Section(String title, int pageCount) {
        this.title = title;
        // Entries start null. getPages returns this same array, so callers fill it in place.
        this.pages = new Page[pageCount];
    }

    public String getTitle() {
        return title;
    }

    public Page[] getPages() {
        return pages;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** RMS record id of the image. */
    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
