package unnamed;

/**
 * A command that DispatchTask delivers to a screen once it shows.
 */
final class UiAction extends Command {

    UiAction(String name, int id) {
        super(name, id);
    }
}
