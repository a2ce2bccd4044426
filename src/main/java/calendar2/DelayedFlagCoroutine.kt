package calendar2

import kotlinx.coroutines.delay as delayMillisSuspend

// Shows the day info after a short delay.
class DelayedFlagCoroutine(private val viewModel: CalendarViewModel) {
    suspend fun run() {
        // Waits 100 ms before setting the flag that shows the symptoms dialog.
        delayMillisSuspend(100)
        viewModel.showSymptomsDialog.value = true
    }
}
