/*
 * Builds fifteen 28-day cycles, newest first, starting on 20 Dec 2025 and stepping back 28 days
 * each, then checks how the range, all and by-year cycle filters trim that sequence.
 */
package app.lansanex.filter

import app.cycle.model.Cycle
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class CycleFilterTest {
    // a 28-day cycle whose first five days are period days
    private fun cycle(start: LocalDate) = Cycle(
        28,
        ArrayList((0L until 28L).map { CycleDay(start.plusDays(it), if (it < 5) CycleDayType.Menstruation else CycleDayType.Luteal, it.toInt() + 1) }),
        false,
        null
    )

    /**
     * it = 0 gives 20 Dec 2025, and it = 14 goes back 392 days to 23 Nov 2024, so the starts span
     * two years.
     */
    private val newestFirst = (0L until 15L).map { cycle(LocalDate.of(2025, 12, 20).minusDays(28 * it)) }

    @Test
    fun rangeFiltersCountCyclesAndYearFiltersTheStartYear() {
        // Only counts are asserted: 6 and 12 from the front of the newest-first input, and
        // LastYear keeps 12 even though 13 cycles start in 2025.
        assertEquals(newestFirst.take(6), Last6CyclesFilter.filterCycles(newestFirst.asSequence()).toList())
        assertEquals(newestFirst.take(12), LastYearFilter.filterCycles(newestFirst.asSequence()).toList())
        assertEquals(newestFirst, AllCyclesFilter.filterCycles(newestFirst.asSequence()).toList())
        // the cycle starting on 20 Dec 2025 runs into 2026 but counts for 2025, the year it starts
        val in2025 = ByYear(2025).filterCycles(newestFirst.asSequence()).toList()
        // it = 0 to 12 start in 2025 (13 cycles), while it = 13 and 14 start in December and
        // November 2024.
        assertEquals(listOf(2025), in2025.map { it.startDate.year }.distinct())
        assertEquals(newestFirst.count { it.startDate.year == 2025 }, in2025.size)
        // No cycle starts in 2026, so the result is empty although the newest cycle runs into that
        // year.
        assertEquals(emptyList<Cycle>(), ByYear(2026).filterCycles(newestFirst.asSequence()).toList())
        assertEquals("2025", ByYear(2025).analyticsName)
    }
}
