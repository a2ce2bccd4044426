/*
 * Describes one calendar day of a cycle: its phase, its position within that phase and optional
 * conception and pregnancy details. It can be passed through a Parcel.
 */
package app.cycle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

@Parcelize
data class CycleDay(
    val date: LocalDate,
    val cycleIndex: Int,
    val phase: CycleDayType,
    val dayInPhase: Int,
    val taskType: ConceptionTopic?,
    val pregnancyDayInfo: PregnancyDayInfo?
) : Parcelable {

    /**
     * Sets cycleIndex to 0 and leaves taskType and pregnancyDayInfo null.
     */
    constructor(date: LocalDate, phase: CycleDayType, dayInPhase: Int) :
        this(date, 0, phase, dayInPhase, null, null)

    fun isPregnancyRelated(): Boolean {
        return pregnancyDayInfo != null || phase == CycleDayType.Pregnancy || phase == CycleDayType.PregnancyDelay || phase == CycleDayType.AutocreatedMenstruation
    }
}
