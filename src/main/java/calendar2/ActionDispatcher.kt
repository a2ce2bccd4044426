/*
 * Turns an integer kind, fixed at construction, into one calendar view-model action that runs each
 * time the object is invoked. The heavier actions start on the IO dispatcher through
 * launchWithLoading.
 */
package calendar2

import alert.AlertState
import calendar3.CalendarViewState
import kotlinx.coroutines.Dispatchers

/**
 * kind picks the action; kinds 0 to 6 are mapped, and any other value clears alertState.
 */
class ActionDispatcher(private val kind: Int, private val viewModel: CalendarViewModel) : Function0<Unit> {
    override fun invoke() = dispatch()

    fun dispatch() {
        when (kind) {
            0 -> viewModel.closeSymptomsDialog()
            1 -> {
                // alertState is cleared before the loading launch starts.
                viewModel.alertState.value = null
                // Only this branch passes showLoading = true explicitly, and its block is
                // CycleModeCollector's invoke, bound to the same view model.
                viewModel.launchWithLoading(Dispatchers.IO, showLoading = true, block = CycleModeCollector(viewModel)::invoke)
            }

            2 -> viewModel.alertState.value = AlertState.DeletePregnancy
            3 -> {
                val state = viewModel.calendarState.value
                // Kind 3 reads the current calendar state. An inactive selected day starts the
                // period edit, while an active one only emits the default month layout event.
                if (!state.isSelectedDayActive)
                    viewModel.launchWithLoading(Dispatchers.IO, block = CalendarEditPeriodAction(viewModel)::invoke)
                else
                    viewModel.monthLayoutEvents.tryEmit(MonthLayoutEvent.Default)
            }

            4 -> viewModel.launchWithLoading(Dispatchers.IO) { CancelEditCoroutine(viewModel).run() }
            // Kind 5 starts the same period edit as kind 3, but without checking the selected day.
            5 -> viewModel.launchWithLoading(Dispatchers.IO, block = CalendarEditPeriodAction(viewModel)::invoke)
            // Kind 6 sets the dialog flag directly instead of calling closeSymptomsDialog as kind
            // 0 does.
            6 -> viewModel.showSymptomsDialog.value = false
            else -> viewModel.alertState.value = null
        }
    }
}
