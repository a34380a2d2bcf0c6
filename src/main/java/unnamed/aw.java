package unnamed;

/**
 * Modal dialog: a box drawn over the form that was showing, with its commands on the soft keys.
 * Choosing a command closes it, and the call that showed it returns that command.
 */
public class aw extends au implements am {
    private final ck body = new ck("DialogBody");
    private int position = 4;
    private boolean showTitle = true;
    private au under = null;
    private cg result = null;
    private boolean showing = false;

    /** Style of the area inside the box, below the title. */
    public ck c_5() {
        return body;
    }

    /** Where s() places the box across the screen: 1 left, 3 right, 4 centre. */
    public void c(int position) {
        this.position = position;
    }

    /**
     * Shows the dialog with the given margins from the screen edges (the soft keys' bar is never
     * covered) and its title when includeTitle is set; returns the chosen command.
     */
    public cg a(int top, int bottom, int left, int right, boolean includeTitle) {
        Platform platform = Platform.getInstance();
        showTitle = includeTitle;
        setBounds(left, top, platform.screenWidth - left - right, platform.screenHeight - top - bottom);
        return showModal();
    }

    /** Shows the dialog at the size it needs and waits until it is closed. */
    public void s() {
        Platform platform = Platform.getInstance();
        setBounds(0, 0, platform.screenWidth, platform.screenHeight);
        g_3();
        Dimension d = createRenderer();
        int w = Math.min(width, d.getWidth());
        int h = Math.min(inner()[3], d.getHeight()) + titleHeight();
        if (a_8().bgImage != null) {
            w = Math.min(width, Math.max(w, a_8().bgImage.getWidth()));
            h = Math.min(height, Math.max(h, a_8().bgImage.getHeight()));
        }
        int left = position == 1 ? 0 : position == 3 ? width - w : (width - w) / 2;
        setBounds(left, (height - h) / 2, w, h);
        showModal();
    }

    /** Alert: title, text and an ok command (and a cancel one when given); waits until closed. */
    public static void a(String title, String text, String ok, String cancel) {
        aw alert = new aw();
        alert.a(title);
        aj area = new aj();
        area.g(true);
        area.a(text);
        alert.a(new av());
        alert.a("Center", area);
        alert.d(new cg(ok));
        if (cancel != null) {
            alert.d(new cg(cancel));
        }
        alert.s();
    }

    private cg showModal() {
        Platform platform = Platform.getInstance();
        under = platform.getCurrent();
        result = null;
        showing = true;
        platform.show(this);
        platform.waitWhile(this);
        return result;
    }

    boolean isShowing() {
        return showing;
    }

    /** A command closes the dialog. */
    void handle(cg command) {
        result = command;
        showing = false;
        if (under != null) {
            under.s();
        }
        synchronized (Platform.lock) {
            Platform.lock.notifyAll();
        }
    }

    /** Fire on a list inside the dialog chooses the first command. */
    public void actionPerformed(x event) {
        handle((cg) commands.elementAt(0));
    }

    int titleHeight() {
        return showTitle ? super.titleHeight() : 0;
    }

    public void paint(Graphics gr) {
        if (under != null) {
            under.paint(gr);
        }
        super.paint(gr);
    }

    void paintChildren(Graphics gr) {
        int titleHeight = titleHeight();
        u.a().getPainter().paintBackground(gr, body, false, x, top + titleHeight, width, height - titleHeight);
        super.paintChildren(gr);
    }

    protected String getTypeName() {
        return "Dialog";
    }
}
