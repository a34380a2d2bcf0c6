/*
 * Text label that takes the focus. On the fire key it passes a new ActionEvent to every listener
 * it holds, in the order they were added.
 */
package unnamed;

import java.util.Vector;

/**
 * Button: a label that takes the focus and, when fire is pressed on it, tells its listeners.
 */
public class LabeledButton extends TextLabel {
    private final Vector listeners = new Vector();

    public LabeledButton(String text) {
        // Without an icon, the icon field is left null.
        this(text, null);
    }

    LabeledButton(String text, Bitmap icon) {
        super(text);
        // The icon field belongs to TextLabel.
        this.icon = icon;
        focusable = true;
    }

    public void addActionListener(ActionHandler listener) {
        listeners.addElement(listener);
    }

    void onPress() {
        ActionEvent event = new ActionEvent(this);
        for (int i = 0; i < listeners.size(); i++) {
            ((ActionHandler) listeners.elementAt(i)).actionPerformed(event);
        }
    }

    boolean keyPressed(int gameAction, int keyCode) {
        // Only FIRE is consumed; any other action returns false and is left unhandled here.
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
