/*
 * ClassCastException subtype that can carry an optional message.
 */
package app.lazy;

public final class TypeMismatchException extends ClassCastException {
    public TypeMismatchException() {
        super();
    }

    public TypeMismatchException(String str) {
        super(str);
    }
}
