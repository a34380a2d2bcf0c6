package unnamed;

/**
 * A form that DispatchTask shows; it handles its own actions.
 */
class UiScreen extends au {

    UiScreen getHandler() {
        return this;
    }
}
