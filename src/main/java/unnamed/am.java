package unnamed;

public interface am {

    void actionPerformed(x event);
}
