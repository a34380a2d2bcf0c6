package unnamed;

/**
 * Grid layout: equal cells, the given number of columns, and as many rows as the children need
 * (at least the given rows). The cells share the width; each row is as tall as its tallest child
 * wants.
 */
public final class GridLayout extends Layout {
    private final int rows;
    private final int columns;

    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    void layout(Container parent, int x, int y, int w, int h) {
        int cellHeight = size(parent).getHeight() / rowCount(parent);
        for (int i = 0; i < parent.children.size(); i++) {
            int column = i % columns;
            int left = x + w * column / columns;
            ((Component) parent.children.elementAt(i)).setBounds(left, y + (i / columns) * cellHeight,
                    x + w * (column + 1) / columns - left, cellHeight);
        }
    }

    Dimension size(Container parent) {
        int cellWidth = 0;
        int cellHeight = 0;
        for (int i = 0; i < parent.children.size(); i++) {
            Dimension d = preferred(parent.children.elementAt(i));
            cellWidth = Math.max(cellWidth, d.getWidth());
            cellHeight = Math.max(cellHeight, d.getHeight());
        }
        return new Dimension(cellWidth * columns, cellHeight * rowCount(parent));
    }

    private int rowCount(Container parent) {
        return Math.max(Math.max(rows, 1), (parent.children.size() + columns - 1) / columns);
    }
}
