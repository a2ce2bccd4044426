/*
 * Event carrying one fromSaveButton flag. equals, hashCode and toString all use only that flag, so
 * two confirmations from the same source compare equal.
 */
package app.bbt;

public final class ConfirmBbtInput implements SymptomsEvent {
    public final boolean fromSaveButton;

    public ConfirmBbtInput(boolean fromSaveButton) { this.fromSaveButton = fromSaveButton; }

    @Override
    public final String toString() { return "ConfirmBbtInput(fromSaveButton=" + fromSaveButton + ")"; }

    @Override
    public final int hashCode() { return Boolean.hashCode(fromSaveButton); }

    @Override
    public final boolean equals(Object other) { return this == other || (other instanceof ConfirmBbtInput o && this.fromSaveButton == o.fromSaveButton); }
}
