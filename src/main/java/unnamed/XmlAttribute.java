/*
 * Holds one XML attribute, with a null namespace stored as empty. toString writes a namespaced
 * attribute as {ns}name="value" and any other as name="value".
 */
package unnamed;

public final class XmlAttribute {
    private String ns;
    private String name;
    private String value;

    public XmlAttribute(String ns, String name, String value) {
        this.ns = ns == null ? "" : ns;
        this.name = name;
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final String getLocalName() {
        return name;
    }

    public final String toString() {
        return (ns.equals("") ? name : "{" + ns + "}" + name) + "=" + "\"" + value + "\"";
    }
}
