package app.dradario

import kotlinx.datetime.LocalDate as LocalDate2

data class DradarioCycleSegment(
    val dradarioType: DradarioType,
    override val startDate: LocalDate2,
    override val endDate: LocalDate2?,
) : CycleSnapshot() {
    /**
     * Pill and IUD (the combined or mini pill and the hormonal IUS) give true, a cycleDay of 28 and a dayOfCycle of 7;
     * every other type gives false, 0 and 0.
     */
    override val isActive: Boolean =
        when (dradarioType) {
            DradarioType.Pill,
            DradarioType.IUD,
            -> true
            else -> false
        }

    /**
     * Values are computed once at construction; all three branches must list the same types to
     * stay consistent.
     */
    override val cycleDay: Int =
        when (dradarioType) {
            DradarioType.Pill,
            DradarioType.IUD,
            -> 28
            else -> 0
        }

    override val dayOfCycle: Int =
        when (dradarioType) {
            DradarioType.Pill,
            DradarioType.IUD,
            -> 7
            else -> 0
        }

    override fun toString(): String =
        "Unsupported(dradarioType=$dradarioType, startDate=$startDate, endDate=$endDate)"
}
