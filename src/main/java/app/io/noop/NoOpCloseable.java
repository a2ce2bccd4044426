/*
 * Closeable whose close does nothing, so closing it repeatedly has no effect.
 */
package app.io.noop;

public final class NoOpCloseable implements AutoCloseableResource{

    @Override
    public final void close() {}
}
