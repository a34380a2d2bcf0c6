/*
 * Stores the InputHandler passed to setInputHandler in a private field.
 */
package unnamed;

final class View {
    private InputHandler inputHandler;

    void setInputHandler(InputHandler inputHandler) {
        this.inputHandler = inputHandler;
    }
}
