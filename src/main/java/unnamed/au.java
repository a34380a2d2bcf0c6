package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * Form: a full-screen container with a title bar above its content and the soft keys below.
 * With more commands than soft keys, the left soft key opens a menu dialog listing them.
 */
public class au extends g {
    String title;
    final Vector commands = new Vector();
    private am listener = null;
    private final Hashtable keyListeners = new Hashtable();
    ar transition = null;
    private bc menuRenderer = null;
    y focused = null;
    private final ck titleStyle = new ck("Title");
    private final ck softStyle = new ck("SoftButton");

    public au() {
        this(null);
    }

    public au(String title) {
        this.title = title;
        setBounds(0, 0, Platform.getInstance().screenWidth, Platform.getInstance().screenHeight);
    }

    /** Shows the form. */
    public void s() {
        Platform.getInstance().show(this);
    }

    public void a(String title) {
        this.title = title;
        m_2();
    }

    /** Background image of the form. */
    public void a(Bitmap image) {
        a_8().a(image, false);
    }

    /** Repaints one area of the screen. */
    public void a(int x, int y, int w, int h) {
        Platform.getInstance().repaint(x, y, w, h);
    }

    /** Called when the screen size changes while the form shows. */
    protected void a_(int width, int height) {
        setBounds(0, 0, width, height);
        g_3();
    }

    /** Removes every command. */
    public void y() {
        commands.removeAllElements();
    }

    /** Adds a command. */
    public void d(cg command) {
        commands.addElement(command);
    }

    /** Listener told of every command chosen on this form. */
    public void a(am listener) {
        this.listener = listener;
    }

    /** Listener told when the key of this game action is pressed. */
    public void a(int gameAction, am listener) {
        keyListeners.put(new Integer(gameAction), listener);
    }

    public void a(ar transition) {
        this.transition = transition;
    }

    /** Renderer of the menu dialog's rows. */
    public void a(bc renderer) {
        menuRenderer = renderer;
    }

    /** Gives c the focus. */
    public void h(y c) {
        focused = c;
        for (g p = c.parent; p != null; p = p.parent) {
            if (p.scrollable) {
                p.scrollTo(c);
            }
        }
        m_2();
    }

    /** Shows the menu dialog and returns the command chosen in it, or null. */
    protected cg a(aw menu) {
        return menu.a(0, 0, 0, 0, true);
    }

    /** Lays out the form; when the focused component has left it, the first that can take the focus gets it. */
    public void g_3() {
        super.g_3();
        y c = focused;
        while (c != null && c != this) {
            c = c.parent;
        }
        if (c == null) {
            Vector all = focusables();
            focused = all.isEmpty() ? null : (y) all.elementAt(0);
        }
    }

    private Vector focusables() {
        Vector all = new Vector();
        collectFocusable(all);
        return all;
    }

    int[] inner() {
        ck s = a_8();
        int titleHeight = titleHeight();
        int bottom = Math.min(height, Platform.getInstance().screenHeight - softHeight() - top) - s.a(1);
        return new int[] {s.a(2), titleHeight + s.a(0), width - s.a(2) - s.a(3), bottom - titleHeight - s.a(0)};
    }

    int titleHeight() {
        return title == null ? 0 : titleStyle.a_4().getHeight() + titleStyle.a(0) + titleStyle.a(1);
    }

    private int softHeight() {
        return commands.isEmpty() ? 0 : softStyle.a_4().getHeight() + softStyle.a(0) + softStyle.a(1);
    }

    /** The soft keys' labels: left, right. */
    String[] softKeyLabels() {
        if (focused != null && focused.softLabels() != null) {
            return focused.softLabels();
        }
        if (commands.size() > 2) {
            return new String[] {u.a().label("menu", "Menu"), ""};
        }
        return new String[] {commandName(0), commandName(1)};
    }

    private String commandName(int index) {
        return index < commands.size() ? commands.elementAt(index).toString() : "";
    }

    public void paint(Graphics gr) {
        super.paint(gr);
        br painter = u.a().getPainter();
        int titleHeight = titleHeight();
        if (titleHeight > 0) {
            painter.paintBackground(gr, titleStyle, false, x, top, width, titleHeight);
            gr.a(title, x + (width - gr.font.stringWidth(title)) / 2, top + titleStyle.a(0));
        }
        int softHeight = softHeight();
        if (softHeight > 0) {
            Platform platform = Platform.getInstance();
            String[] labels = softKeyLabels();
            int y = platform.screenHeight - softHeight;
            painter.paintBackground(gr, softStyle, false, 0, y, platform.screenWidth, softHeight);
            gr.a(labels[0], softStyle.a(2), y + softStyle.a(0));
            gr.a(labels[1], platform.screenWidth - softStyle.a(3) - gr.font.stringWidth(labels[1]), y + softStyle.a(0));
        }
    }

    void keyPressed(int keyCode) {
        int game = Platform.getInstance().gameAction(keyCode);
        if (focused != null && focused.keyPressed(game, keyCode)) {
            return;
        }
        if (keyCode == Platform.SOFT_LEFT || keyCode == Platform.SOFT_RIGHT) {
            int index = keyCode == Platform.SOFT_LEFT ? 0 : 1;
            if (commands.size() > 2) {
                if (index == 0) {
                    showMenu();
                }
            } else if (index < commands.size()) {
                handle((cg) commands.elementAt(index));
            }
            return;
        }
        am keyListener = (am) keyListeners.get(new Integer(game));
        if (keyListener != null) {
            keyListener.actionPerformed(new x(this, null, game));
        } else if (game == Canvas.UP || game == Canvas.LEFT || game == Canvas.DOWN || game == Canvas.RIGHT) {
            Vector all = focusables();
            int next = all.indexOf(focused) + (game == Canvas.UP || game == Canvas.LEFT ? -1 : 1);
            if (next >= 0 && next < all.size()) {
                h((y) all.elementAt(next));
            }
        }
    }

    /** Fires a chosen command: its own actionPerformed first, then the form's listener. */
    void handle(cg command) {
        x event = new x(this, command, 0);
        command.actionPerformed(event);
        if (listener != null) {
            listener.actionPerformed(event);
        }
    }

    private void showMenu() {
        aw menu = new aw();
        menu.a(u.a().label("menu", "Menu"));
        ao list = new ao(commands);
        if (menuRenderer != null) {
            list.a(menuRenderer);
        }
        list.a(menu);
        menu.a(new av());
        menu.a("Center", list);
        cg select = new cg(u.a().label("select", "Select"));
        menu.d(select);
        menu.d(new cg(u.a().label("cancel", "Cancel")));
        cg chosen = a(menu);
        if (chosen == select) {
            handle((cg) commands.elementAt(list.a_2()));
        }
    }

    protected String getTypeName() {
        return "Form";
    }
}
