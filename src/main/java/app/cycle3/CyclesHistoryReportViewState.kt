/*
 * Immutable state for the cycles history report screen, with the annual reports, the average cycle
 * length and flags that decide what the screen shows.
 */
package app.cycle3

data class CyclesHistoryReportViewState(
    val cyclesAnnualReports: List<AnnualCycleReports>,
    val averageCycleLength: Int,
    val fertilityEnabled: Boolean,
    val showPaywall: Boolean,
    val emptyState: Boolean,
    val showSeeAll: Boolean,
    val userHasDradario: Boolean,
){
    companion object {
        /**
         * The starting state: empty, no paywall, fertility on and a 30-day average until real data
         * arrives.
         */
        val defaultState = CyclesHistoryReportViewState(
            cyclesAnnualReports = AnnualCycleReports.initialState,
            averageCycleLength = 30,
            fertilityEnabled = true,
            showPaywall = false,
            emptyState = true,
            showSeeAll = false,
            userHasDradario = false,
        )
    }
}
