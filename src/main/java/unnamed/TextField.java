package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * Text field. Its text is kept in display order: typed characters go in in logical order. While it
 * has the focus, the keys type, the clear key deletes, and the soft keys are "T9" (edit the text
 * in the phone's own editor) and "clear".
 */
public class TextField extends TextArea implements CommandListener {
    private TextBox editor = null;

    public TextField() {
        focusable = true;
    }

    /** The text, in display order. */
    public String getText() {
        return text;
    }

    String[] softLabels() {
        return new String[] {ThemeManager.getInstance().label("T9", "T9"), ThemeManager.getInstance().label("clear", "Clear")};
    }

    boolean keyPressed(int gameAction, int keyCode) {
        String logical = TextCodec.reorder(text);
        if (keyCode == Platform.CLEAR || keyCode == Platform.SOFT_RIGHT) {
            if (logical.length() > 0) {
                setText(TextCodec.reorder(logical.substring(0, logical.length() - 1)));
            }
        } else if (keyCode == Platform.SOFT_LEFT) {
            editor = new TextBox(ThemeManager.getInstance().label("T9", "T9"), logical, 100, javax.microedition.lcdui.TextField.ANY);
            editor.addCommand(new Command(ThemeManager.getInstance().label("ok", "OK"), Command.OK, 1));
            editor.addCommand(new Command(ThemeManager.getInstance().label("cancel", "Cancel"), Command.CANCEL, 1));
            editor.setCommandListener(this);
            Platform.getInstance().display.setCurrent(editor);
        } else if (keyCode >= ' ') {
            setText(TextCodec.reorder(logical + (char) keyCode));
        } else {
            return false;
        }
        return true;
    }

    /** The phone's editor closed: OK keeps its text. */
    public void commandAction(Command command, Displayable d) {
        if (command.getCommandType() == Command.OK) {
            setText(TextCodec.reorder(editor.getString()));
        }
        Platform.getInstance().display.setCurrent(Platform.getInstance());
    }

    protected String getTypeName() {
        return "TextField";
    }
}
