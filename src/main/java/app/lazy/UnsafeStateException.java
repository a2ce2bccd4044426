/*
 * Unchecked exception that can be built with or without a message.
 */
package app.lazy;

public final class UnsafeStateException extends RuntimeException {
    public UnsafeStateException() {
        super();
    }

    public UnsafeStateException(String str) {
        super(str);
    }
}
