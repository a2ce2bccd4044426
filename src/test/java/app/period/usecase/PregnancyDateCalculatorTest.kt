package app.period.usecase

import app.cycles.epochMillisToDate
import app.cycles.toEpochMillis
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class PregnancyDateCalculatorTest {

    private fun progress(start: LocalDate, today: LocalDate, duration: Int? = null) =
        PregnancyDateCalculator().calculate(start.toEpochMillis(), duration, today.toEpochMillis())

    @Test
    fun weeksDaysTrimesterAndDueDateAcrossTheYearEnd() {
        // 46 days from 20 Nov to 5 Jan: week 7, its fifth day, first trimester
        val early = progress(LocalDate.of(2026, 11, 20), LocalDate.of(2027, 1, 5))
        assertEquals(listOf(7, 5, 1), listOf(early.week, early.dayNumber, early.cycleIndex))
        assertEquals(LocalDate.of(2027, 8, 27), early.endMillis.epochMillisToDate())

        // 104 days: the last day of week 15, second trimester
        val second = progress(LocalDate.of(2026, 12, 1), LocalDate.of(2027, 3, 15))
        assertEquals(listOf(15, 7, 2), listOf(second.week, second.dayNumber, second.cycleIndex))

        // week 28 starts the third trimester; a given duration moves the due date
        val third = progress(LocalDate.of(2026, 6, 1), LocalDate.of(2026, 6, 1).plusDays(27 * 7), duration = 266)
        assertEquals(listOf(28, 1, 3), listOf(third.week, third.dayNumber, third.cycleIndex))
        assertEquals(LocalDate.of(2026, 6, 1).plusDays(266), third.endMillis.epochMillisToDate())

        // the start day itself, and a day before it, are day 1 of week 1
        val first = progress(LocalDate.of(2026, 12, 31), LocalDate.of(2026, 12, 30))
        assertEquals(listOf(1, 1, 1), listOf(first.week, first.dayNumber, first.cycleIndex))
    }
}
