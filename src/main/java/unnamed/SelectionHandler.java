/*
 * Ties a Selectable to a View, routing the view's input to the owner only while it is selected and
 * notifying the owner on each change.
 */
package unnamed;

final class SelectionHandler {
    private View view;
    private boolean selected = false;
    private Selectable owner;

    public SelectionHandler(Selectable owner, View view) {
        this.owner = owner;
        this.view = view;
        view.setInputHandler(owner);
    }

    public final void setSelected(boolean selected) {
        // Repeating the current state does nothing, so the callbacks fire only on a real change.
        if (this.selected == selected) {
            return;
        }
        this.selected = selected;
        if (selected) {
            this.view.setInputHandler(this.owner);
            this.owner.onSelected(this);
        } else {
            this.view.setInputHandler(null);
            this.owner.onDeselected();
        }
    }

    public final View getView() {
        return view;
    }
}
