/*
 * Marker interface with no methods; Selectable extends it.
 */
package unnamed;

interface InputHandler {
}
