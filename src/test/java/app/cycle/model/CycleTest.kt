/*
 * Checks how Cycle derives its bounds from its CycleDay list: last period day, period length,
 * ovulation day, fertile window and the dates it covers.
 */
package app.cycle.model

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CycleTest {
    @Test
    fun phasesAndBoundsAreReadFromTheDays() {
        val start = LocalDate.of(2024, 5, 1)
        val phases = listOf(
            CycleDayType.Menstruation, CycleDayType.Menstruation, CycleDayType.Infertility,
            CycleDayType.FertilityBeforeOvu, CycleDayType.Ovulation, CycleDayType.FertilityAfterOvu, CycleDayType.Luteal,
        )
        // Seven days from the start, one per listed phase, with indexes 0 to 6.
        val days = phases.mapIndexedTo(ArrayList()) { i, phase -> CycleDay(start.plusDays(i.toLong()), phase, i) }
        val cycle = Cycle(28, days, isPredicted = false, cycleType = null)

        // Days 0 and 1 are Menstruation, so the last period day is start+1 and the count is 2;
        // Ovulation is day 4.
        assertEquals(start.plusDays(1), cycle.lastMenstruationDay?.date)
        assertEquals(2, cycle.menstruationDayCount)
        assertEquals(start.plusDays(4), cycle.ovulationDay?.date)
        assertTrue(cycle.hasFertileWindow)
        assertTrue(cycle.containsDate(start.plusDays(6)))
        // The cycle covers start+6, its last listed day, but not start+7, although its length is
        // 28.
        assertFalse(cycle.containsDate(start.plusDays(7)))

        val withoutAfterOvu = Cycle(28, ArrayList(days.filter { it.phase != CycleDayType.FertilityAfterOvu }), false, null)
        // Without the FertilityAfterOvu day there is no fertile window, even with the
        // FertilityBeforeOvu and Ovulation days still present.
        assertFalse(withoutAfterOvu.hasFertileWindow)
        // A day carrying PregnancyDayInfo counts as pregnancy-related although its phase is
        // Luteal.
        assertTrue(CycleDay(start, 0, CycleDayType.Luteal, 1, null, PregnancyDayInfo(3, 1, 15)).isPregnancyRelated())
    }
}
