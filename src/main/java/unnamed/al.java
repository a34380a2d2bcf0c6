package unnamed;

/**
 * Default list renderer: a label showing each value's text, numbered when asked, over a
 * half-transparent highlight for the selected row.
 */
public class al extends as implements bc {
    private final boolean numbered;
    private final as focus = new as();
    private boolean selected;

    public al(boolean numbered) {
        this.numbered = numbered;
        a_8().e(0, false);
        focus.a_8().a(a_8().selBgColor, false);
    }

    public y a(Object value, int index, boolean selected) {
        this.selected = selected;
        text = numbered ? (index + 1) + ". " + value : String.valueOf(value);
        return this;
    }

    public y a_2() {
        return focus;
    }

    /** Transparency of the selected row's highlight. */
    public void c(int transparency) {
        focus.a_8().e(transparency, false);
    }

    /** Padding round each row. */
    public void m(int padding) {
        for (int side = 0; side < 4; side++) {
            a_8().a(side, padding);
        }
    }

    boolean hasFocus() {
        return selected;
    }
}
