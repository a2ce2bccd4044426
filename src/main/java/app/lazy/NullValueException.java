/*
 * NullPointerException subtype with an optional message; the int constructor ignores its argument
 * and sets no message.
 */
package app.lazy;

public final class NullValueException extends NullPointerException {
    public NullValueException() {
        super();
    }

    public NullValueException(int i) {
    }

    public NullValueException(String str) {
        super(str);
    }
}
