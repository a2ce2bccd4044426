package app.datepicker

import androidx.lifecycle.viewModelScope
import app.compose.util.createPeriodicFlow
import app.dispatch.SuspendDispatchLambda
import app.flow.FlowEmitter
import app.user.CalendarDaysUseCase
import app.user.GetCalendarConfig
import kotlinx.coroutines.flow.combine as combineTwo
import app.util2.debounce
import app.util2.launchCollect
import app.util2.sharedBuffer
import base.LoadingViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class DatePickerViewModel(
    val args: DateSelectionScreenArgs,
    getCalendarConfigFlow: GetCalendarConfig,
    generateCalendarMonthsForDatePicker: CalendarDaysUseCase,
) : LoadingViewModel() {

    /**
     * tryEmit never suspends. With the single extra slot still full it returns false and the
     * action is lost.
     */
    private val actions = MutableSharedFlow<DateField>(extraBufferCapacity = 1)
    val state = createPeriodicFlow(actions, 1000L)

    private val events = MutableSharedFlow<ComposerUpdaterHelper>(extraBufferCapacity = 1)
    private val selectedDate = MutableStateFlow(args.initialDate)

    init {
        // Events pass through debounce(300) before being collected together with actions.
        val debouncedEvents = events.debounce(300)
        val sharedFlow = FlowEmitter(5, actions).sharedBuffer(debouncedEvents)
        launchCollect(sharedFlow, viewModelScope)
    }

    val generateMonths = generateCalendarMonthsForDatePicker

    val calendarFlow = selectedDate.combineTwo(
        getCalendarConfigFlow(),
        SuspendDispatchLambda(this, null, 18),
    )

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
