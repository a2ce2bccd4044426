/*
 * Records one logged change of a symptom on a given date, with its sync flag and timestamps.
 * Equality is narrower than the full field set that toString prints.
 */
package quiz

import app.cycle.model.ChangeType
import java.time.LocalDate
import java.time.LocalDateTime

class SymptomLog(
    val symptomId: Int,
    val date: LocalDate,
    val status: ChangeType,
    val isSynced: Boolean,
    val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime
) {
    /** The logged symptom's id (the name the symptom lists read it under). */
    val id: Int get() = symptomId

    /**
     * Only symptomId, date and status count, so two logs differing just in isSynced, createdAt or
     * updatedAt are equal. For example, an unsynced copy and a synced copy of the same entry
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SymptomLog) return false
        if (symptomId != other.symptomId) return false
        if (date != other.date) return false
        if (status != other.status) return false
        return true
    }

    /**
     * Hashes exactly the three fields equals checks, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        var result = symptomId
        result = 31 * result + date.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "SymptomLog(symptomId=$symptomId, date=$date, status=$status, isSynced=$isSynced, createdAt=$createdAt, updatedAt=$updatedAt)"
    }
}
