/*
 * Holds one catalogue game. Its texts are fixed at construction. The image record id can be
 * changed later. The loaded bitmap and the x, y position are set separately, after the page is
 * built.
 */
package unnamed;

/**
 * Catalogue game: name, description, image, download link and price, and its place in the
 * carousel.
 */
public final class Page {
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String url;
    private final String price;
    /**
     * Record id given at construction and replaceable through setImageIndex.
     */
    private int imageIndex;
    /**
     * Null until setImage is called.
     */
    private Bitmap image;
    /**
     * Position starts at 0 until set.
     */
    private int x;
    private int y;

    public Page(String title, String description, String imageUrl, String url, String price, int imageIndex) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.url = url;
        this.price = price;
        this.imageIndex = imageIndex;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    /** RMS record id of the image. */
    public int getImageIndex() {
        // Returns the value given at construction or by the latest setImageIndex.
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

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
