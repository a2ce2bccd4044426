/*
 * Immutable snapshot the start-day screen renders; Empty has no chips, no header and zero grid
 * cells.
 */
package app.ui.screens

import java.time.DayOfWeek
import app.cycles.SelectableItem

data class StartDayViewState(
    val optionsList: List<SelectableItem>,
    val weekdays: List<DayOfWeek>,
    val pillsAmount: Int


) {
    /**
     * Keeps the data-class format but with its own fixed prefix.
     */
    override fun toString(): String =
        "ObdeVexStartDayViewState(optionsList=$optionsList, weekdays=$weekdays, pillsAmount=$pillsAmount)"

    companion object {
    val Empty = StartDayViewState(
        optionsList = emptyList(),
        weekdays = emptyList(),
        pillsAmount = 0
    )
}
}
