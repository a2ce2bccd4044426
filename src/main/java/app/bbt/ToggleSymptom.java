/*
 * Event carrying one int id. equals, hashCode and toString all use only that id, so two toggles of
 * the same id compare equal.
 */
package app.bbt;

public final class ToggleSymptom implements SymptomsEvent {
    public final int id;

    public ToggleSymptom(int id) { this.id = id; }

    @Override
    public final String toString() { return "ToggleSymptom(id=" + id + ")"; }

    @Override
    public final int hashCode() { return Integer.hashCode(id); }

    @Override
    public final boolean equals(Object other) { return this == other || (other instanceof ToggleSymptom o && this.id == o.id); }
}
