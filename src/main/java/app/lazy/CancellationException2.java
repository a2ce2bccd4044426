/*
 * Unchecked exception with no message; the int constructor ignores its argument.
 */
package app.lazy;

public final class CancellationException2 extends RuntimeException {
    public CancellationException2() {
        super();
    }

    public CancellationException2(int i) {
    }
}
