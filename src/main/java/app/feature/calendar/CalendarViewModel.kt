/*
 * Drives the pregnancy calendar screen. Taps come in through handleAction as dates on
 * selectedDates. They pass through createPeriodicFlow with 300 ms, become pregnancy-type
 * CyclePeriod values and overwrite pregnancyState. viewState combines that picked day with the
 * user flow and rebuilds CalendarViewState on the background dispatcher. A continue action reads
 * the current pick and emits Continue on continueRequests, which observers receive through
 * continueEvents.
 */
package app.feature.calendar

import kotlinx.coroutines.flow.filterNotNull as mapToSuspend
import kotlinx.coroutines.flow.flowOn as withContextChecked
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import app.calendar7.PregnancyCalendarUseCase
import app.compose.util.createPeriodicFlow
import app.calendar3.CycleDayUiModel
import app.cycle.model.CycleDay as CyclePeriod
import app.cycle.model.CycleDayType as CyclePeriodStatus
import kotlinx.coroutines.flow.map
import pregnancy2.PregnancyState
import app.ui.util.DispatcherHolder
import app.user.UserNameFlowProvider as GetUserFlowUseCase
import kotlinx.coroutines.flow.combine as combineTwo
import kotlinx.coroutines.flow.launchIn as launchCollect
import kotlinx.coroutines.flow.onEach as sharedBuffer
import kotlinx.coroutines.flow.stateIn as stateInWithValue
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted

class CalendarViewModel(
    pregnancy: PregnancyState,
    pregnancyStartDate: LocalDate?,
    generateCalendarMonths: PregnancyCalendarUseCase,
    getUserFlowUseCase: GetUserFlowUseCase
) : LoadingViewModel() {

    val pregnancy = pregnancy

    val generateCalendarMonths = generateCalendarMonths
    /**
     * Starts as a pregnancy-type day at the given start date, or as null when there is none. The
     * second let is not null-safe, so a null start still gives a flow that holds null.
     */
    val pregnancyState = pregnancyStartDate
        ?.let {
            CyclePeriod(
                it,
                0,
                CyclePeriodStatus.Pregnancy,
                1,
                null,
                null
            )
        }
        .let { MutableStateFlow(it) }

    /**
     * A buffer of one lets tryEmit succeed without suspending. A date sent while the buffer is
     * still full is dropped.
     */
    val selectedDates = MutableSharedFlow<LocalDate>(extraBufferCapacity = 1)

    val continueRequests = MutableSharedFlow<Continue>(extraBufferCapacity = 1)
    val continueEvents =
        continueRequests.createPeriodicFlow(
            600L
        )

    /**
     * Holds null until the first state is built, and keeps upstream running for five seconds after
     * the last subscriber leaves.
     */
    val viewState = this.pregnancyState
        .combineTwo(getUserFlowUseCase.invoke()) { selected, user ->
            // The picked day is the calendar's one marked day, drawn as a pregnancy day.
            val marked = selected?.let { CycleDayUiModel(it.date, it, 1, it.phase, true, true, true, true) }
            // canContinue is true only while a day is picked, which matches the guard in
            // handleAction.
            CalendarViewState(user.weekStartsOn.dayOfWeek, CurrentMonthIndexLoader(this, marked).load(), selected != null)
        }
        .withContextChecked(DispatcherHolder.background)
        .stateInWithValue(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null as CalendarViewState?
        )

    init {
        // Collection starts when the view model is created and stops when viewModelScope is
        // cancelled.
        selectedDates.createPeriodicFlow(300L).map { CyclePeriod(it, 0, CyclePeriodStatus.Pregnancy, 1, null, null) }.mapToSuspend()
            .sharedBuffer { pregnancyState.value = it }
            .withContextChecked(DispatcherHolder.background)
            .launchCollect(viewModelScope)
    }

    /**
     * Any other action type is ignored.
     */
    fun handleAction(action: Wrapper) {
        if (action == ConstantsHolder) {
            // Nothing is sent while no day is picked.
            pregnancyState.value?.let { continueRequests.tryEmit(Continue(it.date)) }
        } else if (action is OnDateClicked) {
            selectedDates.tryEmit(action.date)
        }
    }
}
