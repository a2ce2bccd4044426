package pregnancy

import kotlinx.datetime.LocalDate as LocalDate2
import app.helpers.plusDays
import app.helpers.toEpochMillis

/**
 * dueDate defaults to 280 days after startDate unless passed in.
 */
data class PregnancyModel(val startDate: LocalDate2, val endDate: LocalDate2?, val status: TipAnimationEffect, val dueDate: LocalDate2 = startDate.plusDays(280)) {

    fun isActiveOn(date: LocalDate2): Boolean {
        // Both ends are inclusive. A null endDate keeps it active from startDate onward.
        return (date.toEpochMillis() >= startDate.toEpochMillis()
                && (endDate == null || date.toEpochMillis() <= endDate.toEpochMillis()))
    }
}
