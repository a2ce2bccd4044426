/*
 * Models one menstrual cycle as an ordered list of dated days and precomputes its landmarks by
 * phase. Each property scans cycleDays once when the Cycle is built, so later changes to that
 * mutable list are not reflected.
 */
package app.cycle.model

import java.time.LocalDate

data class Cycle(
    val cycleLength: Int,
    val cycleDays: ArrayList<CycleDay>,
    val isPredicted: Boolean,
    val cycleType: CycleDayType?
) {

    val firstMenstruationDay: CycleDay? = cycleDays.firstOrNull { it.phase == CycleDayType.Menstruation }
    val lastMenstruationDay: CycleDay? = cycleDays.lastOrNull { it.phase == CycleDayType.Menstruation }
    val lastLutealDay: CycleDay? = cycleDays.lastOrNull { it.phase == CycleDayType.Luteal }
    val firstFertileDay: CycleDay? = cycleDays.firstOrNull { it.phase == CycleDayType.FertilityBeforeOvu }
    val lastFertileDay: CycleDay? = cycleDays.lastOrNull { it.phase == CycleDayType.FertilityAfterOvu }
    val delayDay: CycleDay? = cycleDays.firstOrNull { it.phase == CycleDayType.Delay }
    val ovulationDay: CycleDay? = cycleDays.firstOrNull { it.phase == CycleDayType.Ovulation }
    val dayCount: Int = cycleDays.size
    val menstruationDayCount: Int = cycleDays.count { it.phase == CycleDayType.Menstruation }
    val delayDayCount: Int = cycleDays.count { it.phase == CycleDayType.Delay }

    /**
     * first() throws on an empty list, so a Cycle needs at least one day. Start and end come from
     * list position, not from the earliest or latest date.
     */
    val startDate: LocalDate = cycleDays.first().date
    val endDate: LocalDate = cycleDays.last().date
    /**
     * Evaluated once against today when the Cycle is built, so it does not update as days pass.
     */
    val startsInFuture: Boolean = startDate > LocalDate.now()

    /**
     * A cycle that has only pre-ovulation fertile days gives false.
     */
    val hasFertileWindow: Boolean =
        cycleDays.any { it.phase == CycleDayType.FertilityBeforeOvu } && cycleDays.any { it.phase == CycleDayType.FertilityAfterOvu }

    fun containsDate(date: LocalDate) =
        if (cycleDays.isEmpty()) {
            false
        } else {
            // Both bounds are inclusive: with days 1 to 28, day 28 gives true and day 29 false.
            date <= endDate && date >= startDate
        }

    override fun toString(): String {
        return cycleDays.joinToString(prefix = "[\n\t", separator = ",\n\t", postfix = "\n]")
            .let { "\nCycle: $it" }
    }
}
