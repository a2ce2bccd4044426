package app.pills

import android.os.Parcelable
import app.model2.DradarioType
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * A contraception method the user follows from startDate; endDate is null while it is ongoing.
 */
abstract class Dradario : Parcelable {
    abstract val startDate: LocalDate
    abstract val endDate: LocalDate?
    abstract val createdAt: LocalDateTime
    abstract val updatedAt: LocalDateTime
    abstract val dradarioType: DradarioType
    abstract val cycleLength: Int
}
