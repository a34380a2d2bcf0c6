package unnamed;

/**
 * Draws the rows of a list.
 */
public interface ListCellRenderer {

    /** The component that draws value as row index. */
    Component getCellComponent(Object value, int index, boolean selected);

    /** The component drawn behind the selected row. */
    Component getFocusComponent();
}
