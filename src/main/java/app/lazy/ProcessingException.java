/*
 * Unchecked exception with no message; the int constructor does nothing with its argument.
 */
package app.lazy;

public final class ProcessingException extends RuntimeException {
    public ProcessingException() {
        super();
    }

    public ProcessingException(int i) {
    }
}
