package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The display: one full-screen canvas that shows the current form, and the toolkit's UI thread,
 * which runs the key events and posted tasks in order and moves tickers and transitions. It also
 * measures the platform's fonts for NativeFont.
 */
public final class Platform extends Canvas implements Runnable {
    public static final Object lock = new Object();
    static final int SOFT_LEFT = -6;
    static final int SOFT_RIGHT = -7;
    static final int CLEAR = -8;

    private static Platform instance = null;

    final Display display;
    private final Vector queue = new Vector();
    final Vector tickers = new Vector();
    private Thread uiThread;
    /** Screen size as the canvas last reported it. */
    int screenWidth;
    int screenHeight;
    private Form current = null;
    private Image leaving = null;
    private Transition transition = null;
    private long transitionStart;

    private Platform(MIDlet midlet) {
        display = Display.getDisplay(midlet);
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
    }

    /** Creates the canvas, shows it and starts the UI thread. */
    public static void init(MIDlet midlet) {
        instance = new Platform(midlet);
        instance.display.setCurrent(instance);
        instance.uiThread = new Thread(instance);
        instance.uiThread.start();
    }

    public static Platform getInstance() {
        return instance;
    }

    public boolean isUiThread() {
        return Thread.currentThread() == uiThread;
    }

    /** Posts a task to the UI thread. */
    public void runOnUiThread(Runnable task) {
        synchronized (lock) {
            queue.addElement(task);
            lock.notifyAll();
        }
    }

    Form getCurrent() {
        return current;
    }

    /** Shows a form, sliding it in when it has a transition and neither side is a dialog. */
    public void show(Form form) {
        synchronized (lock) {
            Form previous = current;
            if (!(form instanceof Dialog)) {
                form.setBounds(0, 0, screenWidth, screenHeight);
            }
            form.layoutContainer();
            if (form.transition != null && previous != null && previous != form
                    && !(previous instanceof Dialog) && !(form instanceof Dialog)) {
                leaving = Image.createImage(screenWidth, screenHeight);
                previous.paint(new Graphics(leaving.getGraphics()));
                transition = form.transition;
                transitionStart = System.currentTimeMillis();
            }
            current = form;
        }
        repaint();
    }

    /** Returns when the dialog is closed; on the UI thread it goes on running events meanwhile. */
    void waitWhile(Dialog dialog) {
        while (dialog.isShowing()) {
            if (isUiThread()) {
                step();
            } else {
                synchronized (lock) {
                    try {
                        lock.wait(40L);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    public void run() {
        while (true) {
            step();
        }
    }

    /** Runs the next posted task, if one comes within 20 ms, then moves the animations; a ticker whose label has left its form stops. */
    private void step() {
        Runnable task = null;
        synchronized (lock) {
            if (queue.isEmpty()) {
                try {
                    lock.wait(20L);
                } catch (InterruptedException e) {
                }
            }
            if (!queue.isEmpty()) {
                task = (Runnable) queue.elementAt(0);
                queue.removeElementAt(0);
            }
        }
        if (task != null) {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        boolean moved = transition != null;
        long now = System.currentTimeMillis();
        for (int i = tickers.size() - 1; i >= 0; i--) {
            TextLabel label = (TextLabel) tickers.elementAt(i);
            if (label.getForm() == null) {
                label.stopTicker();
            } else {
                moved |= label.tick(now);
            }
        }
        if (moved) {
            repaint();
        }
    }

    protected void paint(javax.microedition.lcdui.Graphics lg) {
        Form form = current;
        if (form == null) {
            return;
        }
        Graphics g = new Graphics(lg);
        Transition slide = transition;
        if (slide == null) {
            form.paint(g);
            return;
        }
        long elapsed = System.currentTimeMillis() - transitionStart;
        if (elapsed >= slide.duration) {
            transition = null;
            leaving = null;
            form.paint(g);
            return;
        }
        int offset = (int) (screenWidth * (slide.duration - elapsed) / slide.duration) * (slide.forward ? 1 : -1);
        lg.drawImage(leaving, offset - (slide.forward ? screenWidth : -screenWidth), 0, 0);
        lg.translate(offset, 0);
        form.paint(g);
        lg.translate(-offset, 0);
    }

    protected void keyPressed(final int keyCode) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (current != null) {
                    current.keyPressed(keyCode);
                }
            }
        });
    }

    protected void sizeChanged(final int w, final int h) {
        screenWidth = w;
        screenHeight = h;
        runOnUiThread(new Runnable() {
            public void run() {
                if (current != null) {
                    current.sizeChanged(w, h);
                }
            }
        });
    }

    int gameAction(int keyCode) {
        try {
            return getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** Measures fonts for NativeFont, whose handle is a MIDP font (null: the default font). */
    public Platform getFontProvider() {
        return this;
    }

    Object createFont(int face, int style, int size) {
        return javax.microedition.lcdui.Font.getFont(face, style, size);
    }

    javax.microedition.lcdui.Font nativeFont(Object handle) {
        return handle == null ? javax.microedition.lcdui.Font.getDefaultFont() : (javax.microedition.lcdui.Font) handle;
    }

    int charWidth(Object handle, char c) {
        return nativeFont(handle).charWidth(c);
    }

    int charsWidth(Object handle, char[] s, int offset, int length) {
        return nativeFont(handle).charsWidth(s, offset, length);
    }

    /** The width of the characters one by one, as Graphics draws them. */
    int stringWidth(Object handle, String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            w += charWidth(handle, s.charAt(i));
        }
        return w;
    }

    int getHeight(Object handle) {
        return nativeFont(handle).getHeight();
    }
}
