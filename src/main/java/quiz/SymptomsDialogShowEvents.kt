/*
 * Carries the cycle start, phase and dates passed along when a symptoms dialog is shown. The start
 * and phase may be null.
 */
package quiz

import app.cycle.model.CycleDayType
import java.time.LocalDate

class SymptomsDialogShowEvents(
    val cycleStart: LocalDate?,
    val phase: CycleDayType?,
    val dates: List<LocalDate>,
) {

    /**
     * The nullable fields are compared with ==, so two null values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SymptomsDialogShowEvents) return false

        if (cycleStart != other.cycleStart) return false
        if (phase != other.phase) return false
        if (dates != other.dates) return false

        return true
    }

    /**
     * A null field adds 0. With both fields null and an empty date list, the result is
     * 31*(31*0+0)+1 = 1, since an empty list hashes to 1.
     */
    override fun hashCode(): Int {
        var result = cycleStart?.hashCode() ?: 0
        result = 31 * result + (phase?.hashCode() ?: 0)
        result = 31 * result + dates.hashCode()
        return result
    }

    override fun toString(): String {
        return "SymptomsDialogShowEvents(" +
            "cycleStart=$cycleStart, " +
            "phase=$phase, " +
            "dates=$dates" +
            ")"
    }
}
