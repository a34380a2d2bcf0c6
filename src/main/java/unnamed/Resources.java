package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Resource file: a UTF-8 text index of the jar's resources, one entry a line:
 * "image NAME /path", "data NAME /path" or "theme NAME key=value".
 */
public final class Resources {
    private final Hashtable images = new Hashtable();
    private final Hashtable data = new Hashtable();
    private final Hashtable themes = new Hashtable();

    private Resources() {
    }

    public static Resources open(String path) throws IOException {
        InputStream in = Resources.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("Missing resource " + path);
        }
        StringBuffer text = new StringBuffer();
        InputStreamReader reader = new InputStreamReader(in, "UTF-8");
        try {
            int c;
            while ((c = reader.read()) != -1) {
                text.append((char) c);
            }
        } finally {
            reader.close();
        }
        Resources resources = new Resources();
        String all = text.toString();
        int start = 0;
        while (start < all.length()) {
            int end = all.indexOf('\n', start);
            if (end < 0) {
                end = all.length();
            }
            resources.addEntry(all.substring(start, end).trim());
            start = end + 1;
        }
        return resources;
    }

    private void addEntry(String line) {
        int first = line.indexOf(' ');
        int second = line.indexOf(' ', first + 1);
        if (first < 0 || second < 0) {
            return;
        }
        String kind = line.substring(0, first);
        String name = line.substring(first + 1, second);
        String value = line.substring(second + 1).trim();
        if (kind.equals("image")) {
            images.put(name, value);
        } else if (kind.equals("data")) {
            data.put(name, value);
        } else if (kind.equals("theme")) {
            Hashtable theme = (Hashtable) themes.get(name);
            if (theme == null) {
                theme = new Hashtable();
                themes.put(name, theme);
            }
            int equals = value.indexOf('=');
            theme.put(value.substring(0, equals).trim(), value.substring(equals + 1).trim());
        }
    }

    /** The named image, or null when the file lists none. */
    public Bitmap getImage(String name) throws IOException {
        String path = (String) images.get(name);
        return path == null ? null : Bitmap.fromName(path);
    }

    /** The named data, or null when the file lists none. */
    public InputStream getData(String name) {
        String path = (String) data.get(name);
        return path == null ? null : Resources.class.getResourceAsStream(path);
    }

    /** The named theme's table, or null when the file lists none. */
    public Hashtable getTheme(String name) {
        return (Hashtable) themes.get(name);
    }
}
