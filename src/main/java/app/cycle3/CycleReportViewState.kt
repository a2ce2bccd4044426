package app.cycle3

import androidx.compose.ui.graphics.Color
import app.cycle.model.CycleDayType
import app.theme.AppColors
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
    // The names the cycles history rows (LansaNexKt) read them by
    val isCurrentCycle get() = isCurrent
    val cycleDatesRange get() = dateRange
    val cycleLength get() = daysCount

    /** The colour of day [day] (from 0) in the cycle's bar: its phase's. */
    fun dayColor(day: Int): Color = Color(when (phases.getOrNull(day)) {
        CycleDayType.Menstruation, CycleDayType.FakeMenstruation, CycleDayType.AutocreatedMenstruation -> AppColors.period
        CycleDayType.FertilityBeforeOvu, CycleDayType.FertilityAfterOvu -> AppColors.fertile
        CycleDayType.Ovulation -> AppColors.ovulation
        else -> AppColors.neutral
    })

    companion object {
        /** The rows shown for a year before any cycle is known: none. */
        val defaultReports: List<CycleReportViewState> = emptyList()
    }
}
