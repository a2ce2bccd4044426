package io.buffers;

/** Base pool whose close() does nothing. */
public abstract class ClosableResource implements ObjectPool {

    /**
     * Does nothing, so close() can be called any number of times.
     */
    @Override
    public final void close() {
    }
}
