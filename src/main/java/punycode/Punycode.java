/*
 * Punycode helpers: the shared xn-- prefix, the bias adaptation step, and the mapping from digit
 * values to ASCII characters.
 */
package punycode;

import app.io.AsciiString;

import io.ktor.utils.io.internal.c_2;

public abstract class Punycode {

    public static final AsciiString prefix;

    static {
        AsciiString empty = AsciiString.EMPTY;
        prefix = c_2.e("xn--");
    }

    // Bias adaptation after each encoded delta
    public static int adapt(int delta, boolean isFirst, int numPoints) {
        // Example: a first delta of 1400 with numPoints 2 gives 1400/700 = 2, then 2 + 2/2 = 3,
        // then 36*3/41 = 2.
        int adapted = isFirst ? delta / 700 : delta / 2;
        adapted += adapted / numPoints;
        int k = 0;
        while (adapted > 455) {
            adapted /= 35;
            k += 36;
        }
        return k + 36 * adapted / (adapted + 38);
    }

    /**
     * Values 0 to 25 map to 'a' to 'z' and 26 to 35 map to '0' to '9', so 27 gives '1'. Any larger
     * value throws.
     */
    public static int encodeDigit(int n) {
        if (n < 26) {
            return n + (char) ('a');
        }
        if (n < 36) {
            return n + (char) ('0' - 26);
        }
        throw new IllegalStateException(("unexpected digit: " + n).toString());
    }
}
