package unnamed;

/**
 * Action event: its source, the command that was chosen (or null) and the game action of the key
 * that was pressed (or 0).
 */
public class x {
    private final Object source;
    private final cg command;
    private final int gameAction;

    public x(Object source) {
        this(source, null, 0);
    }

    x(Object source, cg command, int gameAction) {
        this.source = source;
        this.command = command;
        this.gameAction = gameAction;
    }

    public Object a() {
        return source;
    }

    public cg a_3() {
        return command;
    }

    public int a_2() {
        return gameAction;
    }
}
