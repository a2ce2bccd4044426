/*
 * Shared field-free StateMarker, used through INSTANCE rather than new objects.
 */
package app.cycle;

public final class EmptyState implements StateMarker {
    public static final EmptyState INSTANCE = new EmptyState();
}
