/*
 * Event carrying one focused flag. equals, hashCode and toString all use only that flag, so two
 * events with the same flag are interchangeable.
 */
package app.bbt;

public final class BbtFocusedStateChange implements SymptomsEvent {
    public final boolean focused;

    public BbtFocusedStateChange(boolean focused) { this.focused = focused; }

    @Override
    public final String toString() { return "BbtFocusedStateChange(focused=" + focused + ")"; }

    @Override
    public final int hashCode() { return Boolean.hashCode(focused); }

    @Override
    public final boolean equals(Object other) { return this == other || (other instanceof BbtFocusedStateChange o && this.focused == o.focused); }
}
