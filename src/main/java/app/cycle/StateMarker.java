/*
 * Empty marker type; EmptyState and UberState implement it as state values.
 */
package app.cycle;

public interface StateMarker {
}
