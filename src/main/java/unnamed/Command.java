package unnamed;

/**
 * Command shown on a soft key or in the form menu. When chosen, the form calls its actionPerformed
 * first and then the form's listener.
 */
public class Command implements ActionHandler {
    private final String name;
    private final int id;

    public Command(String name) {
        this(name, 0);
    }

    public Command(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void actionPerformed(ActionEvent event) {
    }

    public String toString() {
        return name;
    }
}
