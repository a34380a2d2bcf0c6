/*
 * Full-screen container that owns the focus, the commands, and the title and soft-key bars. A key
 * goes first to the focused component, then to the soft keys (which fire a command or open a menu
 * dialog), then to a game-action listener, and finally to arrow navigation through the focusable
 * components in tree order. A chosen command runs its own actionPerformed and then the form's
 * listener. Layout reserves the title bar at the top and the soft-key bar at the screen bottom,
 * and picks a new focus when the focused component is no longer inside the form.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * Form: a full-screen container with a title bar above its content and the soft keys below.
 * With more commands than soft keys, the left soft key opens a menu dialog listing them.
 */
public class Form extends Container {
    String title;
    final Vector commands = new Vector();
    private ActionHandler listener = null;
    /**
     * Maps an Integer game action to its listener; adding a second listener for the same action
     * replaces the first.
     */
    private final Hashtable keyListeners = new Hashtable();
    Transition transition = null;
    private ListCellRenderer menuRenderer = null;
    /**
     * Component holding the focus; read by Component.hasFocus and checked again after each layout.
     */
    Component focused = null;
    private final Style titleStyle = new Style("Title");
    private final Style softStyle = new Style("SoftButton");

    public Form() {
        this(null);
    }

    public Form(String title) {
        this.title = title;
        // The platform instance must already exist, since its screen size sets the initial bounds.
        setBounds(0, 0, Platform.getInstance().screenWidth, Platform.getInstance().screenHeight);
    }

    /** Shows the form. */
    public void show() {
        Platform.getInstance().show(this);
    }

    public void setTitle(String title) {
        this.title = title;
        repaint();
    }

    /** Background image of the form. */
    public void setBgImage(Bitmap image) {
        getStyle().setBgImage(image, false);
    }

    /** Repaints one area of the screen. */
    public void repaint(int x, int y, int w, int h) {
        Platform.getInstance().repaint(x, y, w, h);
    }

    /** Called when the screen size changes while the form shows. */
    protected void sizeChanged(int width, int height) {
        setBounds(0, 0, width, height);
        layoutContainer();
    }

    /** Removes every command. */
    public void removeAllCommands() {
        commands.removeAllElements();
    }

    /** Adds a command. */
    public void addCommand(Command command) {
        commands.addElement(command);
    }

    /** Listener told of every command chosen on this form. */
    public void setCommandListener(ActionHandler listener) {
        this.listener = listener;
    }

    /** Listener told when the key of this game action is pressed. */
    public void addGameKeyListener(int gameAction, ActionHandler listener) {
        keyListeners.put(new Integer(gameAction), listener);
    }

    public void setTransition(Transition transition) {
        this.transition = transition;
    }

    /** Renderer of the menu dialog's rows. */
    public void setMenuCellRenderer(ListCellRenderer renderer) {
        menuRenderer = renderer;
    }

    /** Gives c the focus. */
    public void setFocused(Component c) {
        focused = c;
        // Each scrollable ancestor scrolls so c comes into view, starting with the innermost.
        for (Container p = c.parent; p != null; p = p.parent) {
            if (p.scrollable) {
                p.scrollTo(c);
            }
        }
        repaint();
    }

    /** Shows the menu dialog and returns the command chosen in it, or null. */
    protected Command showMenuDialog(Dialog menu) {
        return menu.show(0, 0, 0, 0, true);
    }

    /** Lays out the form; when the focused component has left it, the first that can take the focus gets it. */
    public void layoutContainer() {
        super.layoutContainer();
        Component c = focused;
        // Walks up from the focused component; reaching null instead of this form means it was
        // removed, so the first focusable component takes over.
        while (c != null && c != this) {
            c = c.parent;
        }
        if (c == null) {
            Vector all = focusables();
            focused = all.isEmpty() ? null : (Component) all.elementAt(0);
        }
    }

    private Vector focusables() {
        Vector all = new Vector();
        collectFocusable(all);
        return all;
    }

    int[] inner() {
        Style s = getStyle();
        int titleHeight = titleHeight();
        // The content ends above the soft-key bar measured from the screen bottom, so a form
        // placed lower on the screen still keeps clear of it; e.g. screen 320, soft bar 20, top 40
        // and height 300 give min(300, 260) = 260, minus the bottom padding.
        int bottom = Math.min(height, Platform.getInstance().screenHeight - softHeight() - top) - s.getPadding(1);
        return new int[] {s.getPadding(2), titleHeight + s.getPadding(0), width - s.getPadding(2) - s.getPadding(3), bottom - titleHeight - s.getPadding(0)};
    }

    int titleHeight() {
        // The title bar is the font height plus the title style's top and bottom padding, or 0
        // when there is no title.
        return title == null ? 0 : titleStyle.getFont().getHeight() + titleStyle.getPadding(0) + titleStyle.getPadding(1);
    }

    private int softHeight() {
        // With no commands there is no soft-key bar, and the content reaches the screen bottom.
        return commands.isEmpty() ? 0 : softStyle.getFont().getHeight() + softStyle.getPadding(0) + softStyle.getPadding(1);
    }

    /** The soft keys' labels: left, right. */
    String[] softKeyLabels() {
        // A focused component that returns labels replaces the form's own for as long as it has
        // the focus.
        if (focused != null && focused.softLabels() != null) {
            return focused.softLabels();
        }
        // With three or more commands only the left key is labelled, and it opens the menu.
        if (commands.size() > 2) {
            return new String[] {ThemeManager.getInstance().label("menu", "Menu"), ""};
        }
        return new String[] {commandName(0), commandName(1)};
    }

    private String commandName(int index) {
        return index < commands.size() ? commands.elementAt(index).toString() : "";
    }

    public void paint(Graphics gr) {
        super.paint(gr);
        LookAndFeel painter = ThemeManager.getInstance().getPainter();
        int titleHeight = titleHeight();
        if (titleHeight > 0) {
            painter.paintBackground(gr, titleStyle, false, x, top, width, titleHeight);
            // The title is centred across the form's width and placed below the title style's top
            // padding.
            gr.drawString(title, x + (width - gr.font.stringWidth(title)) / 2, top + titleStyle.getPadding(0));
        }
        int softHeight = softHeight();
        if (softHeight > 0) {
            Platform platform = Platform.getInstance();
            String[] labels = softKeyLabels();
            // The soft-key bar spans the full screen width at the screen bottom, whatever the
            // form's own bounds.
            int y = platform.screenHeight - softHeight;
            painter.paintBackground(gr, softStyle, false, 0, y, platform.screenWidth, softHeight);
            gr.drawString(labels[0], softStyle.getPadding(2), y + softStyle.getPadding(0));
            gr.drawString(labels[1], platform.screenWidth - softStyle.getPadding(3) - gr.font.stringWidth(labels[1]), y + softStyle.getPadding(0));
        }
    }

    void keyPressed(int keyCode) {
        int game = Platform.getInstance().gameAction(keyCode);
        // A component that uses the key stops all further handling, soft keys included.
        if (focused != null && focused.keyPressed(game, keyCode)) {
            return;
        }
        if (keyCode == Platform.SOFT_LEFT || keyCode == Platform.SOFT_RIGHT) {
            int index = keyCode == Platform.SOFT_LEFT ? 0 : 1;
            // With a menu the right soft key does nothing; without one, a soft key that has no
            // command is ignored.
            if (commands.size() > 2) {
                if (index == 0) {
                    showMenu();
                }
            } else if (index < commands.size()) {
                handle((Command) commands.elementAt(index));
            }
            return;
        }
        // Game-action listeners take precedence over arrow focus movement.
        ActionHandler keyListener = (ActionHandler) keyListeners.get(new Integer(game));
        if (keyListener != null) {
            keyListener.actionPerformed(new ActionEvent(this, null, game));
        } else if (game == Canvas.UP || game == Canvas.LEFT || game == Canvas.DOWN || game == Canvas.RIGHT) {
            Vector all = focusables();
            // Up and left step back, down and right forward; with nothing focused indexOf gives
            // -1, so down picks index 0 and up does nothing.
            int next = all.indexOf(focused) + (game == Canvas.UP || game == Canvas.LEFT ? -1 : 1);
            // Focus does not wrap at either end of the list.
            if (next >= 0 && next < all.size()) {
                setFocused((Component) all.elementAt(next));
            }
        }
    }

    /** Fires a chosen command: its own actionPerformed first, then the form's listener. */
    void handle(Command command) {
        // The game action is 0 because the command was chosen rather than keyed.
        ActionEvent event = new ActionEvent(this, command, 0);
        command.actionPerformed(event);
        if (listener != null) {
            listener.actionPerformed(event);
        }
    }

    private void showMenu() {
        Dialog menu = new Dialog();
        menu.setTitle(ThemeManager.getInstance().label("menu", "Menu"));
        List list = new List(commands);
        if (menuRenderer != null) {
            list.setRenderer(menuRenderer);
        }
        // Fire on the list closes the menu through Dialog.actionPerformed with its first command,
        // which is the select command added below.
        list.addActionListener(menu);
        menu.setLayout(new BorderLayout());
        menu.addComponent("Center", list);
        Command select = new Command(ThemeManager.getInstance().label("select", "Select"));
        menu.addCommand(select);
        menu.addCommand(new Command(ThemeManager.getInstance().label("cancel", "Cancel")));
        // Blocks until the menu closes, since Dialog.show waits on the platform before returning.
        Command chosen = showMenuDialog(menu);
        // Only select runs the highlighted form command; cancel or a null result does nothing.
        if (chosen == select) {
            handle((Command) commands.elementAt(list.getSelectedIndex()));
        }
    }

    protected String getTypeName() {
        return "Form";
    }
}
