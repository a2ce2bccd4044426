/*
 * Returns a suspending callback that turns loaded items into a symptoms view state and shows it in
 * the dialog.
 */
package app.mainscreen

import app.cycle.model.CycleDay
import app.model3.DialogViewState
import kotlinx.collections.immutable.toImmutableList
import app.symptoms.ui.SymptomsViewState
import java.time.LocalDate

// Publishes the loaded items as a visible symptoms state
fun SymptomsStateUpdater(
    isToday: Boolean,
    today: LocalDate,
    dayIndex: Int,
    params: CycleDay,
    viewModel: SymptomsViewModel,
): suspend (List<Any?>) -> Unit = { items ->
    val dataState: Any = if (!isToday) {
        // A day that is not today yields a Grid with dayIndex; today yields a SingleList that
        // carries params instead of dayIndex.
        val items2 = items.toImmutableList()
        SymptomsViewState.Grid(today, dayIndex, items2)
    } else {
        val items2 = items.toImmutableList()
        SymptomsViewState.SingleList(today, items2, params)
    }
    viewModel.symptomsUi.value = DialogViewState(dataState, true)
}
