package unnamed;

import java.util.Hashtable;

/**
 * Holds the installed theme table, the label table for soft keys and dialogs, and the look and
 * feel that draws the components.
 */
public final class u {
    private static final u INSTANCE = new u();

    private Hashtable theme = new Hashtable();
    private Hashtable labels = null;
    private br painter = new br();

    private u() {
    }

    public static u a() {
        return INSTANCE;
    }

    public void a(Hashtable theme) {
        this.theme = theme;
    }

    public Hashtable a_7() {
        return labels;
    }

    public void b(Hashtable labels) {
        this.labels = labels;
    }

    public void a(br painter) {
        this.painter = painter;
    }

    public br getPainter() {
        return painter;
    }

    /** The label stored under key, or the English fallback. */
    String label(String key, String fallback) {
        Object value = labels == null ? null : labels.get(key);
        return value == null ? fallback : (String) value;
    }

    int themeValue(String type, String key, int fallback) {
        Object value = theme.get(type + "." + key);
        if (value == null) {
            value = theme.get(key);
        }
        return value == null ? fallback : Integer.parseInt(((String) value).trim(), 16);
    }
}
