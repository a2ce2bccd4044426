/*
 * Immutable StateMarker holding one CycleDayType, with equality and hashing decided by phase alone
 * and a constant count of 16 shown in its text.
 */
package app.cycle;

import app.cycle.model.CycleDayType;

public final class UberState implements StateMarker {
    public final CycleDayType phase;

    public UberState(CycleDayType cycleDayType) {
        this.phase = cycleDayType;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UberState) && this.phase == ((UberState) obj).phase;
        }
        return true;
    }

    public int hashCode() {
        // A null phase hashes as 0, so UberState(null) gives 0*31 + 16 = 16; the trailing OR with
        // 0 changes nothing.
        return (((this.phase == null ? 0 : this.phase.hashCode()) * 31) + Integer.hashCode(16)) | 0;
    }

    public String toString() {
        return new StringBuilder("Uber(phase=").append(this.phase).append(", count=16").append(')').toString();
    }
}
