/*
 * Keeps one shared NoOpCloseableFactory in its INSTANCE field.
 */
package app.io.noop;

public final class EmptyHolder {

    public static final NoOpCloseableFactory INSTANCE = new NoOpCloseableFactory();

}
