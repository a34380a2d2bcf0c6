package unnamed;

/**
 * Base of every toolkit component. Bounds are relative to the parent container; paint draws the
 * component at its own x and y in the parent's coordinates.
 */
public class Component {
    int x;
    int top;
    int width;
    int height;
    Container parent;
    /** Border position in the parent, or null. */
    String position;
    boolean visible = true;
    boolean enabled = true;
    boolean focusable = false;
    boolean scrollable = false;
    boolean scrollVisible = true;
    private final Style style;

    public Component() {
        style = new Style(getTypeName());
    }

    public Style getStyle() {
        return style;
    }

    /** Shows or hides the component. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        repaint();
    }

    public int getY() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Enables or disables the component: a disabled component takes neither focus nor keys. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Lets the content scroll vertically when it is taller than the component. */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** Shows the scroll bar while the content is scrolled. */
    public void setScrollVisible(boolean scrollVisible) {
        this.scrollVisible = scrollVisible;
    }

    /** Gives this component the focus of its form. */
    public void requestFocus() {
        Form form = getForm();
        if (form != null) {
            form.setFocused(this);
        }
    }

    /** Repaints the screen when this component's form shows. */
    public void repaint() {
        Platform platform = Platform.getInstance();
        if (platform != null && platform.getCurrent() != null && platform.getCurrent() == getForm()) {
            platform.repaint();
        }
    }

    protected String getTypeName() {
        return "Component";
    }

    /** Preferred size. */
    protected Dimension calcPreferredSize() {
        return new Dimension(style.getPadding(2) + style.getPadding(3), style.getPadding(0) + style.getPadding(1));
    }

    public void paint(Graphics g) {
        ThemeManager.getInstance().getPainter().paintBackground(g, this);
    }

    protected String toDebugString() {
        return getTypeName() + "[x=" + x + " y=" + top + " w=" + width + " h=" + height + "]";
    }

    public String toString() {
        return toDebugString();
    }

    void setBounds(int x, int y, int w, int h) {
        this.x = x;
        this.top = y;
        this.width = w;
        this.height = h;
    }

    boolean canFocus() {
        return focusable && enabled && visible;
    }

    boolean hasFocus() {
        Form form = getForm();
        return form != null && form.focused == this;
    }

    /** Returns true when the key was used. */
    boolean keyPressed(int gameAction, int keyCode) {
        return false;
    }

    /** Labels of the soft keys while this component has the focus, or null for the form's. */
    String[] softLabels() {
        return null;
    }

    Form getForm() {
        Component c = this;
        while (c.parent != null) {
            c = c.parent;
        }
        return c instanceof Form ? (Form) c : null;
    }
}
