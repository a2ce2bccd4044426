/*
 * Input for the pregnancy calendar: start date and an optional cycle day, printed as Params(...).
 */
package app.calendar7

import app.calendar3.CycleDayUiModel
import java.time.LocalDate

data class PregnancyParams(
    val pregnancyStartDate: LocalDate,
    val cycleDay: CycleDayUiModel?
) {
    override fun toString(): String = "Params(pregnancyStartDate=$pregnancyStartDate, cycleDay=$cycleDay)"
}
