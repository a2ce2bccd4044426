package app.datepicker

import androidx.lifecycle.viewModelScope
import app.compose.util.createPeriodicFlow
import app.user.CalendarDaysUseCase
import app.user.GetCalendarConfig
import kotlinx.coroutines.flow.combine as combineTwo
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import base.LoadingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class DatePickerViewModel(
    val args: DateSelectionScreenArgs,
    getCalendarConfigFlow: GetCalendarConfig,
    generateCalendarMonthsForDatePicker: CalendarDaysUseCase,
) : LoadingViewModel() {

    /**
     * tryEmit never suspends. With the single extra slot still full it returns false and the
     * action is lost.
     */
    private val actions = MutableSharedFlow<ComposerUpdaterHelper>(extraBufferCapacity = 1)
    /** The events the screen collects, at most one a second. */
    val state = actions.createPeriodicFlow(1000L)

    private val events = MutableSharedFlow<ComposerUpdaterHelper>(extraBufferCapacity = 1)
    private val selectedDate = MutableStateFlow(args.initialDate)

    init {
        // Events pass through debounce(300) before they join the screen's events.
        events.debounce(300).onEach { actions.emit(it) }.launchIn(viewModelScope)
    }

    val generateMonths = generateCalendarMonthsForDatePicker

    /** The months around the selected date; the draft flag is set once it differs from the initial date. */
    val calendarFlow = selectedDate.combineTwo(getCalendarConfigFlow()) { date, config ->
        val data = withContext(Dispatchers.Default) { loadMonths(date, this@DatePickerViewModel) }
        ViewState(data, config, date != args.initialDate)
    }

    fun handleAction(action: DateField) {
        // DateField types other than these two are ignored.
        when (action) {
            is ComposerUpdaterHelper -> {
                actions.tryEmit(action)
            }
            is OnDateSelected -> {
                selectedDate.value = action.date
                events.tryEmit(QuitWithResult(action.date))
            }
        }
    }
}
