package unnamed;

/**
 * Default list renderer: a label showing each value's text, numbered when asked, over a
 * half-transparent highlight for the selected row.
 */
public class DefaultListCellRenderer extends TextLabel implements ListCellRenderer {
    private final boolean numbered;
    private final TextLabel focus = new TextLabel();
    private boolean selected;

    public DefaultListCellRenderer(boolean numbered) {
        this.numbered = numbered;
        getStyle().setBgTransparency(0, false);
        focus.getStyle().setBgColor(getStyle().selBgColor, false);
    }

    public Component getCellComponent(Object value, int index, boolean selected) {
        this.selected = selected;
        text = numbered ? (index + 1) + ". " + value : String.valueOf(value);
        return this;
    }

    public Component getFocusComponent() {
        return focus;
    }

    /** Transparency of the selected row's highlight. */
    public void setSelectionTransparency(int transparency) {
        focus.getStyle().setBgTransparency(transparency, false);
    }

    /** Padding round each row. */
    public void setCellPadding(int padding) {
        for (int side = 0; side < 4; side++) {
            getStyle().setPadding(side, padding);
        }
    }

    boolean hasFocus() {
        return selected;
    }
}
