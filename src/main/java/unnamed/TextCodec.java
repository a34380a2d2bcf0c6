package unnamed;

/**
 * Text direction for a screen without bidirectional support: reverses a string but keeps each run
 * of Latin letters and digits, with the spaces and punctuation between them, in its own order.
 * It turns logical Hebrew into display order and back.
 */
public final class TextCodec {

    private TextCodec() {
    }

    public static String reorder(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer out = new StringBuffer(s.length());
        int end = s.length();
        while (end > 0) {
            int start = end - 1;
            if (isLatin(s.charAt(start))) {
                while (start > 0 && !isHebrew(s.charAt(start - 1))) {
                    start--;
                }
                while (!isLatin(s.charAt(start))) {
                    start++;
                }
            }
            out.append(s.substring(start, end));
            end = start;
        }
        return out.toString();
    }

    private static boolean isLatin(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
    }

    private static boolean isHebrew(char c) {
        return c >= '\u0590' && c <= '\u05ff';
    }
}
