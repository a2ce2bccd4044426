/*
 * Holds its own NoOpCloseableFactory, separate from the one in EmptyHolder.
 */
package app.io.noop;

public final class NullSinkHolder {

    public static final NoOpCloseableFactory INSTANCE = new NoOpCloseableFactory();

}
