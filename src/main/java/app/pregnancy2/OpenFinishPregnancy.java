/*
 * Settings event that carries one pregnancy id and compares by the value of that id.
 */
package app.pregnancy2;

public final class OpenFinishPregnancy implements PregnancySettingsEvent {
    public final int PregnancyId;

    public OpenFinishPregnancy(int pregnancyId) {
        PregnancyId = pregnancyId;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // The identity check comes first; then any other OpenFinishPregnancy with the same id
        // counts as equal, while other types and null give false.
        if (this == other) {
            result = true;
        } else if (other instanceof OpenFinishPregnancy) {
            OpenFinishPregnancy that = (OpenFinishPregnancy) other;
            result = this.PregnancyId == that.PregnancyId;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the id itself, so equal events hash alike.
        return Integer.hashCode(PregnancyId);
    }

    @Override
    public final String toString() {
        // For id 7 this yields OpenFinishPregnancyOb(pregnancyId=7).
        return new StringBuilder("OpenFinishPregnancyOb(pregnancyId=").append(PregnancyId).append(')').toString();
    }
}
