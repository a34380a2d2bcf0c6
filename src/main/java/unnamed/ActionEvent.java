package unnamed;

/**
 * Action event: its source, the command that was chosen (or null) and the game action of the key
 * that was pressed (or 0).
 */
public class ActionEvent {
    private final Object source;
    private final Command command;
    private final int gameAction;

    public ActionEvent(Object source) {
        this(source, null, 0);
    }

    ActionEvent(Object source, Command command, int gameAction) {
        this.source = source;
        this.command = command;
        this.gameAction = gameAction;
    }

    public Object getSource() {
        return source;
    }

    public Command getCommand() {
        return command;
    }

    public int getGameAction() {
        return gameAction;
    }
}
