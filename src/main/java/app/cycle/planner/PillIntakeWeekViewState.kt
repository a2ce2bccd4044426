/*
 * Whole screen state; weekSelected is true exactly when selectedDay was non-null.
 */
package app.cycle.planner

data class PillIntakeWeekViewState(
    val pillsGridViewState: PillsGridViewState,
    val showImOnBreakCheckbox: Boolean,
    val imOnBreakCheckboxSelected: Boolean,
    val showLegend: Boolean,
    val headerViewState: WeekHeaderViewState,
    val weekSelected: Boolean
)
