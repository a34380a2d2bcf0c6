/*
 * Wraps a name in open or close tag brackets, without escaping it.
 */
package unnamed;

public final class XmlTags {

    private XmlTags() {
    }

    public static String open(String name) {
        return "<" + name + ">";
    }

    public static String close(String name) {
        return "</" + name + ">";
    }
}
