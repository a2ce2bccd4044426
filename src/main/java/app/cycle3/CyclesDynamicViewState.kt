package app.cycle3

import java.time.LocalDate

/**
 * One past cycle of the cycle dynamics chart: its start, its length and whether that length is in
 * the normal range.
 */
data class CycleInfo(val startDate: LocalDate, val length: Int, val isNormal: Boolean)

/**
 * The cycle dynamics card: the recent past cycles, and whether the paywall or the log prompt shows.
 */
data class CyclesDynamicViewState(
    val cycles: List<CycleInfo>,
    val showPaywall: Boolean,
    val showLogPrompt: Boolean,
) {
    val cyclesInfo get() = cycles

    companion object {
        val defaultState = CyclesDynamicViewState(emptyList(), false, true)
    }
}
