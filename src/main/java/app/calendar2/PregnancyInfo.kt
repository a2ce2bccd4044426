/*
 * Pregnancy identity, whether it is ongoing, its due date and day details.
 */
package app.calendar2

import app.cycle.model.PregnancyDayInfo
import java.time.LocalDate

data class PregnancyInfo(
    val pregnancyId: Int,
    val isOngoingPregnancy: Boolean,
    val dueDate: LocalDate,
    val pregnancyDayInfo: PregnancyDayInfo,
)
