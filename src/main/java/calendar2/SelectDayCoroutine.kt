package calendar2

import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.launch

/** Selecting a day toggles the day info for that date and reports its load when shown */
class SelectDayCoroutine(private val viewModel: CalendarViewModel) {
    suspend fun run(it: LocalDate) {
        // True when the dialog is already open for this same date, so tapping that date again
        // closes it.
        val status =
            viewModel.showSymptomsDialog.value &&
                viewModel.symptomsDate.value == it
        viewModel.symptomsDate.value = it
        viewModel.showSymptomsDialog.value = !status
        // The load event is sent only when the dialog opens. It runs in its own coroutine, so this
        // function does not wait for it.
        if (!status) {
            viewModel.viewModelScope.launch {
                CalendarLoadCoroutine2(
                    viewModel,
                    it,
                    "calendar_day_info__scr__load",
                )
                    .invoke(this)
            }
        }
    }
}
