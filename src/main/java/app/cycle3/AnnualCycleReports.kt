/*
 * Holds a year's cycle report view states; initialState is a one-item list for the current
 * calendar year with the default reports.
 */
package app.cycle3

import java.time.LocalDate

data class AnnualCycleReports(val year: Int, val cycleReports: List<CycleReportViewState>) {
    companion object {
        val initialState = listOf(
            AnnualCycleReports(
                year = (LocalDate.now().year),
                cycleReports = CycleReportViewState.defaultReports
            )
        )
    }
}
