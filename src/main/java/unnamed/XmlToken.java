package unnamed;

/**
 * One token of XmlReader: 8 end of document, 16 close tag, 64 open tag (with its name), 128 text.
 */
public final class XmlToken {
    private final int type;
    private final String name;
    private final String text;

    XmlToken(int type, String name, String text) {
        this.type = type;
        this.name = name;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
