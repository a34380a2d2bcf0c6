package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * URL encoder: the string's bytes in the given encoding, each byte other than a letter, a digit
 * or one of "-_.~" written as %xx.
 */
public final class UrlEncoder {

    private UrlEncoder() {
    }

    public static String encode(String s, String encoding) throws UnsupportedEncodingException {
        byte[] bytes = s.getBytes(encoding);
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            char c = (char) (bytes[i] & 0xff);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-_.~".indexOf(c) >= 0) {
                out.append(c);
            } else {
                out.append('%').append(HexDigits.toHexDigit(c >> 4, 1)).append(HexDigits.toHexDigit(c & 0xf, 1));
            }
        }
        return out.toString();
    }
}
