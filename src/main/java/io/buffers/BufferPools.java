package io.buffers;

/** Shared pool of byte arrays. */
public abstract class BufferPools {
    /**
     * One instance shared by all callers. At 128 × 4096 bytes, 128 buffers hold 512 KiB.
     */
    public static final ByteArrayPool defaultPool = new ByteArrayPool(128);
}
