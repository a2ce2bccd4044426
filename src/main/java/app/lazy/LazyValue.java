/*
 * Contract for a value made on demand: isInitialized tells whether it has been produced, and
 * getValue returns it.
 */
package app.lazy;

public interface LazyValue {
    boolean isInitialized();

    Object getValue();
}
