/*
 * Checks DateFetchFlow over a flow of two back-to-back 28-day cycles. With the last argument 0 it
 * yields the cycle day of a date, and with 1 the cycle that holds the date. In both modes it
 * yields null when no cycle covers the date.
 */
package app.cycle4

import app.cycle.model.Cycle
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.LocalDate

class DateFetchFlowTest {

    /**
     * Days are dated start, start+1 and so on, and numbered from 1.
     */
    private fun cycle(start: LocalDate, length: Int) = Cycle(
        0,
        ArrayList((0 until length).map { CycleDay(start.plusDays(it.toLong()), CycleDayType.Luteal, it + 1) }),
        false,
        null,
    )

    @Test
    fun findsTheCycleAndTheDayOfADate() = runBlocking {
        val first = cycle(LocalDate.of(2026, 12, 10), 28)
        val second = cycle(LocalDate.of(2027, 1, 7), 28)
        val cycles = flowOf(listOf(first, second))
        // Worked example: December 10 plus 22 days is January 1, so that date is index 22, day
        // number 23, of the first cycle, which runs until January 6.
        val newYear = LocalDate.of(2027, 1, 1)

        // the day of the date inside the cycle that holds it, and that cycle
        assertEquals(first.cycleDays[22], DateFetchFlow(cycles, newYear, 0).first())
        // January 7 is the second cycle's first day, so the first cycle ends the day before.
        assertEquals(second, DateFetchFlow(cycles, LocalDate.of(2027, 1, 7), 1).first())
        // no cycle holds a date before the first one
        assertNull(DateFetchFlow(cycles, LocalDate.of(2026, 12, 9), 0).first())
        assertNull(DateFetchFlow(cycles, LocalDate.of(2026, 12, 9), 1).first())
    }
}
