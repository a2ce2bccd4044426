/*
 * Pool contract: borrow hands out an object, recycle takes it back, and close comes from
 * Closeable.
 */
package io.buffers;

import java.io.Closeable;

public interface ObjectPool extends Closeable {
    void recycle(Object object);

    Object borrow();
}
