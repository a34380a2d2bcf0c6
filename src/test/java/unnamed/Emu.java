package unnamed;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.List;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import org.microemu.*;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.*;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.*;
import org.microemu.util.MemoryRecordStoreManager;

import Main.CatalogMidlet;

/** MicroEmulator in the test's JVM, with no window: runs CatalogMidlet and drives its canvas. */
public final class Emu {
    /** URLs passed to platformRequest, in order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The application properties: the JAD's, which a test may change. */
    public static final Map<String, String> properties = new ConcurrentHashMap<>();
    private static Common common;

    private Emu() {
    }

    private static synchronized void init() throws Exception {
        if (common != null) {
            return;
        }
        EmulatorContext context = new EmulatorContext() {
            final DisplayComponent display = new NoUiDisplayComponent();
            final InputMethod input = new J2SEInputMethod();
            final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            final FontManager fonts = new J2SEFontManager();
            public DisplayComponent getDisplayComponent() { return display; }
            public InputMethod getDeviceInputMethod() { return input; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fonts; }
            public InputStream getResourceAsStream(String name) { return Emu.class.getResourceAsStream(name); }
            public boolean platformRequest(String url) { requests.add(url); return false; }
        };
        common = new Common(context) {
            public String getAppProperty(String key) {
                return properties.get(key);
            }
        };
        common.setRecordStoreManager(new MemoryRecordStoreManager());
        common.initParams(new ArrayList<String>(),
                new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
    }

    /** Starts the MIDlet with the JAD's properties (RMS emptied first unless keepStores), then waits for the main screen. */
    public static CatalogMidlet start(boolean keepStores) throws Exception {
        init();
        MIDletAccess previous = MIDletBridge.getMIDletAccess();
        if (previous != null) {
            previous.destroyApp(true);
        }
        if (!keepStores) {
            ((MemoryRecordStoreManager) common.getRecordStoreManager()).deleteStores();
        }
        properties.clear();
        for (String line : Files.readAllLines(Paths.get("src/main/jad/catalog.jad"))) {
            int colon = line.indexOf(':');
            properties.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
        requests.clear();
        MIDletContext context = new MIDletContext();
        MIDletBridge.setThreadMIDletContext(context);
        CatalogMidlet midlet;
        try {
            midlet = new CatalogMidlet();
            context.getMIDletAccess().startApp();
            common.getLauncher().setCurrentMIDlet(midlet);
        } finally {
            MIDletBridge.setThreadMIDletContext(null);
        }
        waitFor(() -> current() instanceof Main.MainForm && !Platform.getInstance().tickers.isEmpty());
        return midlet;
    }

    public static Form current() {
        return Platform.getInstance().getCurrent();
    }

    /** Presses keys one by one, each handled on the UI thread before the next. */
    public static void keys(int... keyCodes) throws Exception {
        for (int keyCode : keyCodes) {
            Platform.getInstance().keyPressed(keyCode);
            idle();
        }
    }

    /** Opens the menu with the left soft key and fires the command at index. */
    public static void menu(int index) throws Exception {
        keys(-6);
        for (int i = 0; i < index; i++) {
            keys(-2);
        }
        keys(-5);
    }

    /** Returns once the UI thread has run what was posted before. */
    public static void idle() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Platform.getInstance().runOnUiThread(done::countDown);
        if (!done.await(5, TimeUnit.SECONDS)) {
            throw new AssertionError("UI thread stuck");
        }
    }

    public static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 5 s");
            }
            Thread.sleep(10);
        }
        idle();
    }

    /** Text of a label or text area, title of a form. */
    public static String text(Object c) {
        return c instanceof Form ? ((Form) c).title : c instanceof TextLabel ? ((TextLabel) c).text : ((TextArea) c).text;
    }

    public static boolean visible(Component c) {
        return c.visible;
    }

    public static String[] softKeys() {
        return current().softKeyLabels();
    }

    /** The running ticker of the current form, or null. */
    public static TextLabel ticker() {
        return find(current(), TextLabel.class).stream().filter(TextLabel::isTickerRunning).findFirst().orElse(null);
    }

    /** The components of a type in the tree below root, in order. */
    public static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object child : root.children) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }
}
