package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Text field. Its text is kept in display order: typed characters go in in logical order. While it
 * has the focus, the keys type, the clear key deletes, and the soft keys are "T9" (edit the text
 * in the phone's own editor) and "clear".
 */
public class i extends aj implements CommandListener {
    private TextBox editor = null;

    public i() {
        focusable = true;
    }

    /** The text, in display order. */
    public String c_2() {
        return text;
    }

    String[] softLabels() {
        return new String[] {u.a().label("T9", "T9"), u.a().label("clear", "Clear")};
    }

    boolean keyPressed(int gameAction, int keyCode) {
        String logical = t.a(text);
        if (keyCode == Platform.CLEAR || keyCode == Platform.SOFT_RIGHT) {
            if (logical.length() > 0) {
                a(t.a(logical.substring(0, logical.length() - 1)));
            }
        } else if (keyCode == Platform.SOFT_LEFT) {
            editor = new TextBox(u.a().label("T9", "T9"), logical, 100, TextField.ANY);
            editor.addCommand(new Command(u.a().label("ok", "OK"), Command.OK, 1));
            editor.addCommand(new Command(u.a().label("cancel", "Cancel"), Command.CANCEL, 1));
            editor.setCommandListener(this);
            Platform.getInstance().display.setCurrent(editor);
        } else if (keyCode >= ' ') {
            a(t.a(logical + (char) keyCode));
        } else {
            return false;
        }
        return true;
    }

    /** The phone's editor closed: OK keeps its text. */
    public void commandAction(Command command, Displayable d) {
        if (command.getCommandType() == Command.OK) {
            a(t.a(editor.getString()));
        }
        Platform.getInstance().display.setCurrent(Platform.getInstance());
    }

    protected String getTypeName() {
        return "TextField";
    }
}
