package io.buffers;

/** [ObjectPool] specialised for `ByteArray(4096)`. */
public final class ByteArrayPool extends BoundedPool {
    public ByteArrayPool(int maxSize) {
        super(maxSize);
    }

    /**
     * Creates a new buffer, and every buffer is 4096 bytes long.
     */
    @Override
    public final Object newBuffer() {
        return new byte[4096];
    }
}
