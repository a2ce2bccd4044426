/*
 * Carries one day's date, cycle number, title, phase, an optional symptom and flags as a DayItem.
 */
package app.calendar3

import app.cycle.model.CycleDayType
import quiz.Symptom
import java.time.LocalDate

data class DayData(
    val date: LocalDate,
    val cycleDay: Int,
    val dayTitle: String,
    val phase: CycleDayType,
    val symptom: Symptom?,
    val hasOtherSymptoms: Boolean,
    val isToday: Boolean
) : DayItem
