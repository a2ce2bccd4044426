/*
 * Describes one pregnancy span, from a start to an optional finish, with its status, and lets
 * Android pass it between components as a Parcel. The secondary constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR sends all unparcelling through that
 * constructor. isActiveOn decides whether a calendar date falls inside the span, and days expands
 * the span into one Pregnancy CycleDay per date.
 */
package pregnancy2

import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import android.os.Parcel
import android.os.Parcelable
import throttle.isOnOrBefore
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

data class OvulationRecord(
    val id: Int? = null,
    val remoteId: Int? = null,
    val startedAt: LocalDateTime,
    val finishedAt: LocalDateTime? = null,
    val createdAt: LocalDateTime = LocalDateTime.now(),
    val updatedAt: LocalDateTime = LocalDateTime.now(),
    val pregnancyStatus: Category
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the reads follow the write order; a flag
     * of 0 yields null and skips the value read, and any other flag reads the id that follows.
     */
    constructor(`in`: Parcel) : this(
        if (`in`.readInt() == 0) null else `in`.readInt(),
        if (`in`.readInt() == 0) null else `in`.readInt(),
        `in`.readSerializable() as LocalDateTime,
        `in`.readSerializable() as LocalDateTime?,
        `in`.readSerializable() as LocalDateTime,
        `in`.readSerializable() as LocalDateTime,
        Category.valueOf(`in`.readString() as String)
    )

    // Nullable ids are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        if (remoteId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(remoteId)
        }
        dest.writeSerializable(startedAt)
        dest.writeSerializable(finishedAt)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
        dest.writeString(pregnancyStatus.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * An unfinished ACTIVE record covers every date from its start day onward; any other record is
     * a closed range, so start day 10 and finish day 12 cover days 10, 11 and 12.
     */
    fun isActiveOn(date: LocalDate): Boolean {
        val startDate = startedAt.toLocalDate()
        return if (finishedAt == null && pregnancyStatus == Category.ACTIVE) {
            !date.isBefore(startDate)
        } else {
            val finishDate = finishedAt!!.toLocalDate()
            !date.isBefore(startDate) && date.isOnOrBefore(finishDate)
        }
    }

    val days: ArrayList<CycleDay>
        get() {
            val days = ArrayList<CycleDay>()
            val startDate = startedAt.toLocalDate()
            // An unfinished record runs up to today, so the list grows when read on a later day.
            val finishDate = if (finishedAt != null) finishedAt.toLocalDate() else LocalDate.now()
            var date = startDate
            while (date.isOnOrBefore(finishDate)) {
                // Day numbers count from 1: the start date is day 1, the next date day 2.
                val day = CycleDay(
                    date,
                    0,
                    CycleDayType.Pregnancy,
                    ChronoUnit.DAYS.between(startDate, date).toInt() + 1,
                    null,
                    null
                )
                days.add(day)
                date = date.plusDays(1)
            }
            return days
        }

    override fun toString(): String {
        return "Pregnancy(id=" + id + ", remoteId=" + remoteId + ", startedAt=" + startedAt + ", finishedAt=" + finishedAt +
            ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ", pregnancyStatus=" + pregnancyStatus + ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OvulationRecord> = object : Parcelable.Creator<OvulationRecord> {
            override fun createFromParcel(source: Parcel): OvulationRecord = OvulationRecord(source)

            override fun newArray(size: Int): Array<OvulationRecord?> = arrayOfNulls(size)
        }
    }
}
