/*
 * Input handler told when it is selected, with a handler, and when deselected.
 */
package unnamed;

interface Selectable extends InputHandler {

    void onSelected(SelectionHandler handler);

    void onDeselected();
}
