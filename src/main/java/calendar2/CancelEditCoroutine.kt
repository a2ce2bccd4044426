package calendar2

import app.calendar3.CalendarLayout

/**
 * Cancelling an edit session either emits an exit-edit-mode event or
 * resets the selected cycle and mode directly.
 */
class CancelEditCoroutine(private val viewModel: CalendarViewModel) {
    suspend fun run() {
        if (viewModel.params.editModeOnly) {
            // In edit mode the exit is signalled through an event. Otherwise the cycle and mode
            // are reset here.
            viewModel.monthLayoutEvents.emit(EditModeEvent(isEditing = false))
        } else {
            viewModel.cycleSource = null
            viewModel.calendarMode.value = CalendarLayout.MonthIdle
        }
        // Logging and restoring the source happen on both paths.
        viewModel.logEvent("calendar_edit__cancel__click")
        viewModel.source = viewModel.params.source
    }
}
