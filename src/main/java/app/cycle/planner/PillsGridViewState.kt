/*
 * Grid cells keyed by 0-based week row, with null cells already removed.
 */
package app.cycle.planner

data class PillsGridViewState(
    val weekDays: Map<Int, List<PillIntakeWeekDay>>
)
