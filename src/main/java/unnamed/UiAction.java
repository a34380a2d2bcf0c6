package unnamed;

/**
 * A command that DispatchTask delivers to a screen once it shows.
 */
final class UiAction extends cg {

    UiAction(String name, int id) {
        super(name, id);
    }
}
