package app.dradario

import kotlinx.datetime.LocalDate

/**
 * Exposes both dayOfCycle and cycleDay; implementations decide how they differ.
 */
abstract class CycleSnapshot {
    abstract val endDate: LocalDate?

    abstract val startDate: LocalDate

    abstract val isActive: Boolean

    abstract val dayOfCycle: Int

    abstract val cycleDay: Int
}
