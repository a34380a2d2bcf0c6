/*
 * Turns a character stream into one token per nextToken call, using one pushed-back character and
 * one pending close-tag name. Text up to '<' becomes a decoded text token unless it is all white
 * space. Markup starting "<?" or "<!" is skipped. A tag name ends at white space, '/' or '>', and
 * the rest of the tag is discarded.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Pull reader of XML tokens. It skips the declaration, comments and other markup and text that is
 * only white space; attributes are read over; an empty element gives its open and close tags; the
 * five standard entities are decoded.
 */
public final class XmlReader {
    private final Reader in;
    /**
     * -2 means nothing is pushed back; -1 stays free for end of stream, so even the end can be
     * pushed back and read again.
     */
    private int next = -2;
    private String pendingClose = null;

    public XmlReader(Reader in) {
        this.in = in;
    }

    public XmlToken nextToken() throws IOException {
        // For "<a/>" the open token is returned first and the close token on the next call.
        if (pendingClose != null) {
            XmlToken close = new XmlToken(16, pendingClose, null);
            pendingClose = null;
            return close;
        }
        while (true) {
            int c = read();
            if (c == -1) {
                return new XmlToken(8, null, null);
            }
            if (c != '<') {
                StringBuffer text = new StringBuffer();
                while (c != -1 && c != '<') {
                    text.append((char) c);
                    c = read();
                }
                // The '<' or -1 that ended the text is pushed back, so the next pass starts a tag
                // or ends the document.
                next = c;
                if (text.toString().trim().length() > 0) {
                    return new XmlToken(128, null, decode(text.toString()));
                }
                continue;
            }
            c = read();
            if (c == '?' || c == '!') {
                // peek pushes back the character after '!', so skipMarkup reads it again as its
                // first character.
                skipMarkup(c == '!' && peek() == '-');
                continue;
            }
            boolean closing = c == '/';
            StringBuffer name = new StringBuffer();
            if (!closing) {
                name.append((char) c);
            }
            while ((c = read()) != -1 && c != '>' && c != '/' && c > ' ') {
                name.append((char) c);
            }
            // last keeps the character before '>', so "<br/>" and "<a x='1' />" both end on '/'
            // and queue a close tag.
            int last = c;
            while (c != -1 && c != '>') {
                last = c;
                c = read();
            }
            if (closing) {
                return new XmlToken(16, name.toString(), null);
            }
            if (last == '/') {
                pendingClose = name.toString();
            }
            return new XmlToken(64, name.toString(), null);
        }
    }

    /** Skips to the end of "<?...?>", "<!...>" or, for a comment, "<!--...-->". */
    private void skipMarkup(boolean comment) throws IOException {
        int before = 0;
        int last = 0;
        int c;
        while ((c = read()) != -1) {
            // For a comment, only a '>' right after two '-' ends it, so "<!-- a > b -->" is
            // skipped whole.
            if (c == '>' && (!comment || (before == '-' && last == '-'))) {
                return;
            }
            before = last;
            last = c;
        }
    }

    private int peek() throws IOException {
        next = read();
        return next;
    }

    private int read() throws IOException {
        if (next != -2) {
            int c = next;
            next = -2;
            return c;
        }
        return in.read();
    }

    private static String decode(String s) {
        String[] entities = {"&lt;", "<", "&gt;", ">", "&quot;", "\"", "&apos;", "'", "&amp;", "&"};
        StringBuffer out = new StringBuffer();
        int i = 0;
        while (i < s.length()) {
            int found = -1;
            // Entities are only tried at an '&', and an unknown one is copied as is. One pass
            // means "&amp;lt;" yields "&lt;", not '<'.
            for (int e = 0; e < entities.length && s.charAt(i) == '&'; e += 2) {
                if (s.startsWith(entities[e], i)) {
                    found = e;
                }
            }
            if (found < 0) {
                out.append(s.charAt(i++));
            } else {
                out.append(entities[found + 1]);
                i += entities[found].length();
            }
        }
        return out.toString();
    }
}
