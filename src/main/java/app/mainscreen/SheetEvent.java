/*
 * Marker interface with no members; the three EventSet singletons implement it.
 */
package app.mainscreen;

public interface SheetEvent {
}
