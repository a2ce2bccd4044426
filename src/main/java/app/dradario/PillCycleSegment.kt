/*
 * Holds a pill cycle snapshot whose cycle-day and day-of-cycle counts come straight from the
 * lengths of the given PillType.
 */
package app.dradario

import kotlinx.datetime.LocalDate as LocalDate2
import app.dradario.CycleType as PillType

data class PillCycleSegment(
    override val startDate: LocalDate2,
    override val endDate: LocalDate2?,
    val pillType: PillType
) : CycleSnapshot() {
    /**
     * Constant true, unlike DradarioCycleSegment, which depends on its type.
     */
    override val isActive: Boolean = true
    override val cycleDay: Int = pillType.cycleLength
    override val dayOfCycle: Int = pillType.menstruationLength

    override fun toString(): String =
        "Pill(startDate=$startDate, endDate=$endDate, pillType=$pillType)"
}
