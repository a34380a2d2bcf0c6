package unnamed;

/**
 * Draws the rows of a list.
 */
public interface bc {

    /** The component that draws value as row index. */
    y a(Object value, int index, boolean selected);

    /** The component drawn behind the selected row. */
    y a_2();
}
