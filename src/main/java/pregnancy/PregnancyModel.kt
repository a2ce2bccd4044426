package pregnancy

import kotlinx.datetime.LocalDate as LocalDate2
import kotlinx.datetime.daysUntil
import app.helpers.plusDays
import app.helpers.toEpochMillis

/**
 * dueDate defaults to 280 days after startDate unless passed in.
 */
data class PregnancyModel(val startDate: LocalDate2, val endDate: LocalDate2?, val status: String, val dueDate: LocalDate2 = startDate.plusDays(280)) {

    fun isActiveOn(date: LocalDate2): Boolean {
        // Both ends are inclusive. A null endDate keeps it active from startDate onward.
        return (date.toEpochMillis() >= startDate.toEpochMillis()
                && (endDate == null || date.toEpochMillis() <= endDate.toEpochMillis()))
    }

    /**
     * Day type of the pregnancy day with the given number (0 = start day): pregnancy (10) up to
     * the due date, pregnancy delay (11) after it.
     */
    fun dayType(day: Int): Int = if (day > startDate.daysUntil(dueDate)) 11 else 10
}
