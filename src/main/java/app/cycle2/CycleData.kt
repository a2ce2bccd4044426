package app.cycle2

import app.helpers.epochMillisToLocalDate
import pregnancyinfo.PregnancyInfo

/**
 * Equality and hashing cover all four fields, including the whole cycleDays list.
 */
internal data class CycleData(
    val isCycle: Boolean,
    val affectedByDradario: Boolean,
    val days: List<CycleDay>,
    val pregnancy: PregnancyInfo?
) {
    fun lastDay() = epochMillisToLocalDate(days.last().date)
}
