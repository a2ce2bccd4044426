package app.calendar7

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class DateStepFunctionTest {
    @Test
    fun calendarMonthsRunAcrossAYearEnd() {
        // the pregnancy and prediction calendars list first-of-month dates up to an exclusive bound
        val months = generateSequence(LocalDate.of(2025, 11, 1), DateStepFunction.MONTHLY_ALT)
            .takeWhile { it.isBefore(LocalDate.of(2026, 3, 1)) }
            .toList()
        assertEquals(listOf(LocalDate.of(2025, 11, 1), LocalDate.of(2025, 12, 1), LocalDate.of(2026, 1, 1), LocalDate.of(2026, 2, 1)), months)
        // a month step from the 31st keeps to the last day of a shorter month; day steps cross the year
        assertEquals(LocalDate.of(2024, 2, 29), DateStepFunction.MONTHLY(LocalDate.of(2024, 1, 31)))
        assertEquals(LocalDate.of(2026, 1, 1), DateStepFunction.DAILY(LocalDate.of(2025, 12, 31)))
        assertEquals(LocalDate.of(2026, 1, 1), DateStepFunction(7)(LocalDate.of(2025, 12, 31)))
    }
}
