/*
 * Checks how PillCalendar maps a date to a pill day number and kind over two plans separated by a
 * gap, plus a PillType key lookup and a cycle length.
 */
package app.pills

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PillCalendarTest {
    /**
     * Only start, end and type vary between plans; every other argument is the same for both, so
     * the results turn on these three.
     */
    private fun plan(type: PillType, start: LocalDate, end: LocalDate?) = PillPlan(
        start, end, LocalDateTime.MIN, LocalDateTime.MIN, type, false, LocalTime.NOON, null, null, false, false,
        LocalTime.NOON, null, 0,
    )

    @Test
    fun packDaysRepeatOverTheCycleLength() {
        val start = LocalDate.of(2024, 1, 1)
        // P21: 21 pills then a 7 day break; P21_7: 21 pills then 7 placebos
        val calendar = PillCalendar(listOf(plan(PillType.P21, start, start.plusDays(29)), plan(PillType.P21_7, start.plusDays(60), null)))

        // Day numbers count from 0 at the plan's start within a 28 day cycle: offset 20 is still a
        // P21 pill day, while offset 21 is the first break day.
        assertEquals(PillDay(20, Priority.Pill), calendar.dayInfoFor(start.plusDays(20)))
        assertEquals(PillDay(21, Priority.Break), calendar.dayInfoFor(start.plusDays(21)))
        // Offset 29 wraps to 29 − 28 = 1, still inside the first plan because its end day is
        // included.
        assertEquals(PillDay(1, Priority.Pill), calendar.dayInfoFor(start.plusDays(29)))
        // Offset 30 is after the first plan's end and before the second one starts, so no plan
        // covers it.
        assertNull(calendar.dayInfoFor(start.plusDays(30)))
        // The second plan counts from its own start, 82 − 60 = 22, which falls among the placebo
        // days of P21_7.
        assertEquals(PillDay(22, Priority.Placebo), calendar.dayInfoFor(start.plusDays(82)))
        assertEquals(PillType.P24_4, PillType.findByKey("24_4"))
        assertEquals(28, PillType.P24.cycleLength)
    }
}
