/*
 * Declares no methods, so implementing it only tags a type without adding behaviour.
 */
package app.user;

public interface Marker {
}
