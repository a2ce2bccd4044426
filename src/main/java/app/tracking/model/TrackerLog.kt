/*
 * Holds one tracker reading for a date. Equality ignores the sync flag and both timestamps, so a
 * synced or re-saved copy of the same reading compares equal to the original.
 */
package app.tracking.model

import app.cycle.model.ChangeType as TemperatureStatus
import java.time.LocalDate
import java.time.LocalDateTime

data class TrackerLog(
    val trackerType: TrackerType,
    val date: LocalDate,
    val value: Float,
    val status: TemperatureStatus,
    val isSynced: Boolean,
    val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime
) {

    // Sync flag and timestamps are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TrackerLog
        if (trackerType != other.trackerType) return false
        if (date != other.date) return false
        if (value != other.value) return false
        return status == other.status
    }

    /**
     * Hashes exactly the four fields that equals compares, so logs that are equal also produce
     * equal hash codes.
     */
    override fun hashCode(): Int {
        var result = trackerType.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }
}
