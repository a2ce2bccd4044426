package app.calendar.filters

import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class DateComparisonFilterTest {
    private val bound = LocalDate(2025, 12, 31)

    @Test
    fun onlyModeOneLeavesTheBoundOut() {
        // the cycles editor limits a range to days on or before (modes 0, 2-4) or after the bound
        for (mode in listOf(0, 2, 3, 4)) {
            assertEquals(true, DateComparisonFilter(mode, bound)(bound))
            assertEquals(false, DateComparisonFilter(mode, bound)(LocalDate(2026, 1, 1)))
        }
        assertEquals(false, DateComparisonFilter(1, bound)(bound))
        assertEquals(true, DateComparisonFilter(1, bound)(LocalDate(2025, 12, 30)))
        assertEquals(true, DateComparisonFilter(5, bound)(bound))
        assertEquals(false, DateComparisonFilter(5, bound)(LocalDate(2025, 12, 30)))
    }
}
