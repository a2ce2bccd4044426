package app.user

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class DateFilterPredicateTest {
    private val bound = LocalDate.of(2025, 2, 28)

    @Test
    fun calendarKindsStopBeforeTheBoundOthersIncludeIt() {
        // the calendar's month and week rows (kinds 0-6) take the days before the bound only
        for (kind in 0..6) {
            assertEquals(false, DateFilterPredicate(kind, bound)(bound))
            assertEquals(true, DateFilterPredicate(kind, bound)(bound.minusDays(1)))
        }
        assertEquals(true, DateFilterPredicate(7, bound)(bound))
        assertEquals(false, DateFilterPredicate(7, bound)(bound.plusDays(1)))
    }
}
