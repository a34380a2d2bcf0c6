package unnamed;

/**
 * A form that DispatchTask shows; it handles its own actions.
 */
class UiScreen extends Form {

    UiScreen getHandler() {
        return this;
    }
}
