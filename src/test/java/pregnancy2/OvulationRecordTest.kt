/*
 * Checks OvulationRecord's date range and the days it generates. The start has a morning time of
 * day, which shows that only the calendar date decides which days count.
 */
package pregnancy2

import app.cycle.model.CycleDayType
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OvulationRecordTest {
    private val start = LocalDateTime.of(2024, 3, 10, 9, 0)

    @Test
    fun anActivePregnancyRunsOpenEndedFromItsStartDay() {
        val active = OvulationRecord(startedAt = start, pregnancyStatus = PregnancyStatusFinder.fromKey("active"))
        // The day before the start is out. The start day itself is in, even though the start time
        // is later than midnight.
        assertFalse(active.isActiveOn(LocalDate.of(2024, 3, 9)))
        assertTrue(active.isActiveOn(LocalDate.of(2024, 3, 10)))
        // With no finish time, the record stays active on any later date.
        assertTrue(active.isActiveOn(LocalDate.of(2030, 1, 1)))
    }

    @Test
    fun aFinishedPregnancyCoversBothEndsAndNumbersItsDaysFromOne() {
        val finished = OvulationRecord(
            startedAt = start,
            finishedAt = start.plusDays(2),
            pregnancyStatus = Category.ACTIVE,
        )
        // The finish day is included, and the day after it is not.
        assertTrue(finished.isActiveOn(LocalDate.of(2024, 3, 12)))
        assertFalse(finished.isActiveOn(LocalDate.of(2024, 3, 13)))
        val days = finished.days
        // A start plus two days gives three days, numbered 1 to 3, each in the Pregnancy phase.
        assertEquals(listOf(1, 2, 3), days.map { it.dayInPhase })
        assertEquals(LocalDate.of(2024, 3, 12), days.last().date)
        assertTrue(days.all { it.phase == CycleDayType.Pregnancy })
    }
}
