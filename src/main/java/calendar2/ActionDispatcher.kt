package calendar2

import alert.AlertState
import calendar3.CalendarViewState

/**
 * kind picks the action; kinds 0 to 6 are mapped, and any other value clears spottingState.
 */
class ActionDispatcher(private val kind: Int, private val viewModel: CalendarViewModel) : Function0<Unit> {
    override fun invoke() = dispatch()

    fun dispatch() {
        when (kind) {
            0 -> viewModel.closeSymptomsDialog()
            1 -> {
                // spottingState is cleared before the loading launch starts.
                viewModel.spottingState.value = null
                viewModel.launchWithLoading(Vb.U_2.b, null, true, CycleModeCollector(viewModel))
            }

            2 -> viewModel.spottingState.value = AlertState.DeletePregnancy
            3 -> {
                // The cast throws if the current state is not a CalendarViewState.
                val state = viewModel.calendarState.value
                // An inactive selected day starts the period edit; an active one only emits the
                // Default layout event.
                if (!state.isSelectedDayActive)
                    viewModel.launchWithLoading(Vb.U_2.b, null, false, CalendarEditPeriodAction(viewModel))
                else
                    viewModel.monthLayoutEvents.tryEmit(MonthLayoutEvent.Default)
            }

            4 -> viewModel.launchWithLoading(Vb.U_2.b, null, false, CancelEditCoroutine(viewModel))
            5 -> viewModel.launchWithLoading(Vb.U_2.b, null, false, CalendarEditPeriodAction(viewModel))
            6 -> viewModel.showSymptomsDialog.value = false
            else -> viewModel.spottingState.value = null
        }
    }
}
