package app.cycle3

import app.cycle.model.CycleDayType
import java.time.LocalDate

/**
 * One cycle's row in the cycles history report: its dates, how many days have passed (up to today),
 * whether its lengths are within the normal ranges, and the phase of each passed day.
 */
data class CycleReportViewState(
    val isCurrent: Boolean,
    val dateRange: Pair<LocalDate, LocalDate>,
    val daysCount: Int,
    val isCycleNormal: Boolean,
    val phases: List<CycleDayType>,
) {
    companion object {
        /** The rows shown for a year before any cycle is known: none. */
        val defaultReports: List<CycleReportViewState> = emptyList()
    }
}
