/*
 * Marker interface that extends Closeable and adds no members.
 */
package app.io.noop;

import java.io.Closeable;

public interface AutoCloseableResource extends Closeable {}
