package unnamed;

/**
 * Base of every toolkit component. Bounds are relative to the parent container; paint draws the
 * component at its own x and y in the parent's coordinates.
 */
public class y {
    int x;
    int top;
    int width;
    int height;
    g parent;
    /** Border position in the parent, or null. */
    String position;
    boolean visible = true;
    boolean enabled = true;
    boolean focusable = false;
    boolean scrollable = false;
    boolean scrollVisible = true;
    private final ck style;

    public y() {
        style = new ck(getTypeName());
    }

    public ck a_8() {
        return style;
    }

    /** Shows or hides the component. */
    public void f(boolean visible) {
        this.visible = visible;
        m_2();
    }

    public int f() {
        return top;
    }

    public int g() {
        return width;
    }

    public int h() {
        return height;
    }

    /** Enables or disables the component: a disabled component takes neither focus nor keys. */
    public void l(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Lets the content scroll vertically when it is taller than the component. */
    public void d(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** Shows the scroll bar while the content is scrolled. */
    public void k(boolean scrollVisible) {
        this.scrollVisible = scrollVisible;
    }

    /** Gives this component the focus of its form. */
    public void n_2() {
        au form = getForm();
        if (form != null) {
            form.h(this);
        }
    }

    /** Repaints the screen when this component's form shows. */
    public void m_2() {
        Platform platform = Platform.getInstance();
        if (platform != null && platform.getCurrent() != null && platform.getCurrent() == getForm()) {
            platform.repaint();
        }
    }

    protected String getTypeName() {
        return "Component";
    }

    /** Preferred size. */
    protected Dimension createRenderer() {
        return new Dimension(style.a(2) + style.a(3), style.a(0) + style.a(1));
    }

    public void paint(Graphics g) {
        u.a().getPainter().a(g, this);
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
        au form = getForm();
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

    au getForm() {
        y c = this;
        while (c.parent != null) {
            c = c.parent;
        }
        return c instanceof au ? (au) c : null;
    }
}
