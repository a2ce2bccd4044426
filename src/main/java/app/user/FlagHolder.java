/*
 * Immutable holder for one boolean that is set once when the object is constructed.
 */
package app.user;

public final class FlagHolder {
    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
