/*
 * Pool of 4096-byte arrays built on ktor's DefaultPool; produceInstance makes a new array when
 * none is free to reuse.
 */
package io.buffers;

/** [ObjectPool] specialised for `ByteArray(4096)`. */
public final class ByteArrayPool extends io.ktor.utils.io.pool.DefaultPool {
    public ByteArrayPool(int maxSize) {
        super(maxSize);
    }

    @Override
    public final Object produceInstance() {
        return new byte[4096];
    }
}
