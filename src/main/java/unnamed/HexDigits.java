/*
 * Turns 0 to 15 into a lowercase hex digit, since 'W' + 10 is 'a'; any other value gives char 0.
 */
package unnamed;

final class HexDigits {
    
    public static char toHexDigit(int value, int length) {
        if (value >= 16 || value < 0) {
            return 0;
        }
        if (value < 10) {
            return (char) (value + '0');
        }
        return (char) (value + 'W');
    }
}
