package unnamed;

/**
 * Command shown on a soft key or in the form menu. When chosen, the form calls its actionPerformed
 * first and then the form's listener.
 */
public class cg implements am {
    private final String name;
    private final int id;

    public cg(String name) {
        this(name, 0);
    }

    public cg(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int a() {
        return id;
    }

    public void actionPerformed(x event) {
    }

    public String toString() {
        return name;
    }
}
