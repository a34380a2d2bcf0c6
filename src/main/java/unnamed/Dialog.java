package unnamed;

/**
 * Modal dialog: a box drawn over the form that was showing, with its commands on the soft keys.
 * Choosing a command closes it, and the call that showed it returns that command.
 */
public class Dialog extends Form implements ActionHandler {
    private final Style body = new Style("DialogBody");
    private int position = 4;
    private boolean showTitle = true;
    private Form under = null;
    private Command result = null;
    private boolean showing = false;

    /** Style of the area inside the box, below the title. */
    public Style getDialogStyle() {
        return body;
    }

    /** Where show() places the box across the screen: 1 left, 3 right, 4 centre. */
    public void setDialogPosition(int position) {
        this.position = position;
    }

    /**
     * Shows the dialog with the given margins from the screen edges (the soft keys' bar is never
     * covered) and its title when includeTitle is set; returns the chosen command.
     */
    public Command show(int top, int bottom, int left, int right, boolean includeTitle) {
        Platform platform = Platform.getInstance();
        showTitle = includeTitle;
        setBounds(left, top, platform.screenWidth - left - right, platform.screenHeight - top - bottom);
        return showModal();
    }

    /** Shows the dialog at the size it needs and waits until it is closed. */
    public void show() {
        Platform platform = Platform.getInstance();
        setBounds(0, 0, platform.screenWidth, platform.screenHeight);
        layoutContainer();
        Dimension d = calcPreferredSize();
        int w = Math.min(width, d.getWidth());
        int h = Math.min(inner()[3], d.getHeight()) + titleHeight();
        if (getStyle().bgImage != null) {
            w = Math.min(width, Math.max(w, getStyle().bgImage.getWidth()));
            h = Math.min(height, Math.max(h, getStyle().bgImage.getHeight()));
        }
        int left = position == 1 ? 0 : position == 3 ? width - w : (width - w) / 2;
        setBounds(left, (height - h) / 2, w, h);
        showModal();
    }

    /** Alert: title, text and an ok command (and a cancel one when given); waits until closed. */
    public static void show(String title, String text, String ok, String cancel) {
        Dialog alert = new Dialog();
        alert.setTitle(title);
        TextArea area = new TextArea();
        area.setWordWrap(true);
        area.setText(text);
        alert.setLayout(new BorderLayout());
        alert.addComponent("Center", area);
        alert.addCommand(new Command(ok));
        if (cancel != null) {
            alert.addCommand(new Command(cancel));
        }
        alert.show();
    }

    private Command showModal() {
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
    void handle(Command command) {
        result = command;
        showing = false;
        if (under != null) {
            under.show();
        }
        synchronized (Platform.lock) {
            Platform.lock.notifyAll();
        }
    }

    /** Fire on a list inside the dialog chooses the first command. */
    public void actionPerformed(ActionEvent event) {
        handle((Command) commands.elementAt(0));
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
        ThemeManager.getInstance().getPainter().paintBackground(gr, body, false, x, top + titleHeight, width, height - titleHeight);
        super.paintChildren(gr);
    }

    protected String getTypeName() {
        return "Dialog";
    }
}
