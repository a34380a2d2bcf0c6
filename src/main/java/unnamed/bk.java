package unnamed;

import java.util.Vector;

/**
 * Button: a label that takes the focus and, when fire is pressed on it, tells its listeners.
 */
public class bk extends as {
    private final Vector listeners = new Vector();

    public bk(String text) {
        this(text, null);
    }

    bk(String text, Bitmap icon) {
        super(text);
        this.icon = icon;
        focusable = true;
    }

    public void a(am listener) {
        listeners.addElement(listener);
    }

    void onPress() {
        x event = new x(this);
        for (int i = 0; i < listeners.size(); i++) {
            ((am) listeners.elementAt(i)).actionPerformed(event);
        }
    }

    boolean keyPressed(int gameAction, int keyCode) {
        if (gameAction != javax.microedition.lcdui.Canvas.FIRE) {
            return false;
        }
        onPress();
        return true;
    }

    protected String getTypeName() {
        return "Button";
    }
}
