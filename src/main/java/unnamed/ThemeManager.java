package unnamed;

import java.util.Hashtable;

/**
 * Holds the installed theme table, the label table for soft keys and dialogs, and the look and
 * feel that draws the components.
 */
public final class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    private Hashtable theme = new Hashtable();
    private Hashtable labels = null;
    private LookAndFeel painter = new LookAndFeel();

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public void setTheme(Hashtable theme) {
        this.theme = theme;
    }

    public Hashtable getLabels() {
        return labels;
    }

    public void setLabels(Hashtable labels) {
        this.labels = labels;
    }

    public void setPainter(LookAndFeel painter) {
        this.painter = painter;
    }

    public LookAndFeel getPainter() {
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
