/*
 * Checks that LocalDate converts to and from UTC-midnight epoch millis, that timestamps become
 * deduplicated dates in order, and that day arithmetic crosses month ends.
 */
package app.helpers

import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class DateHelpersTest {
    @Test
    fun datesAreUtcMidnightsAndTimestampsOfOneDayGiveOneDate() {
        val day = LocalDate(2024, 3, 31)
        assertEquals(1711843200000L, day.toEpochMillis())
        assertEquals(day, epochMillisToLocalDate(day.toEpochMillis() + 23 * 3_600_000L))
        // duplicates go, first-occurrence order stays
        assertEquals(listOf(day, LocalDate(2024, 3, 30)),
            listOf(1711843200000L, 1711800000000L, 1711846800000L).toLocalDates())
        assertEquals(LocalDate(2024, 4, 2), day.plusDays(2))
        // Thirty-one days back from 31 March lands on the leap day, 29 February 2024.
        assertEquals(LocalDate(2024, 2, 29), day.minusDays(31))
    }
}
