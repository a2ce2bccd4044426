/*
 * Holds the state of a pregnancy date picker. Selected days live in saved state, and every change
 * to them or every user-name emission rebuilds a ViewState holding calendar months, a week/day
 * picker and a continue flag. Debounced refresh requests recompute the start date from the days
 * through PregnancyStartDateCoroutine. That coroutine writes the start date before writing the
 * days back, so the rebuilt ViewState already sees the new date.
 */
package pregnancy.view

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.calendar7.PredictionCalendarUseCase
import app.calendar3.CycleDayUiModel
import app.period.usecase.GetCurrentCycleUseCase
import onboarding.DueDateMethod
import app.picker.PickerViewState
import app.state.savedStateFlow
import app.cycles.CyclesEditorAdapter
import base.LoadingViewModel
import app.user.UserNameFlowProvider
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

@OptIn(FlowPreview::class)
class PregnancyDatePickerViewModel(
  val dueDateMethod: DueDateMethod,
  val savedStateHandle: SavedStateHandle,
  getUserFlowUseCase: UserNameFlowProvider,
  val generateCalendarMonths: PredictionCalendarUseCase,
  val getLastPregnancyUseCase: GetCurrentCycleUseCase,
) : LoadingViewModel() {

  val days = savedStateHandle.savedStateFlow("DAYS", emptyList<CycleDayUiModel>())
  /**
   * A buffer of one lets an emitter hand off a request without waiting for the debounced
   * collector.
   */
  val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

  var cyclesEditor: CyclesEditorAdapter? = savedStateHandle["CYCLES_EDITOR"]
  /**
   * Restored from saved state, so canContinue and the picker survive process recreation.
   */
  var pregnancyStartDate: LocalDate? = savedStateHandle["PREGNANCY_START_DATE_PICKER_KEY"]

  /**
   * Read from the default locale once, on first access.
   */
  val weekStartsOn: DayOfWeek by lazy {
    WeekFields.of(Locale.getDefault()).firstDayOfWeek
  }

  /**
   * The state is null until the first combine runs. The user-name value is ignored and only
   * triggers a rebuild, and upstream stays active for 5 seconds after the last subscriber leaves.
   */
  val viewState: StateFlow<ViewState?> = combine(
    days,
    getUserFlowUseCase(),
  ) { selectedDays, _ ->
    ViewState(
      weekStartsOn = weekStartsOn,
      calendarData = coroutineScope {
        CycleSelectionCoroutine(this@PregnancyDatePickerViewModel, selectedDays).invoke(this)
      },
      numberPickerViewState = pregnancyWeekPicker(),
      canContinue = pregnancyStartDate != null,
    )
  }.flowOn(Dispatchers.Default)
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

  /** The pregnancy week (1 to 42) and day (1 to 7) of today, from the start date; week 2 day 1 without one. */
  fun pregnancyWeekPicker(): PickerViewState {
    val startDate = pregnancyStartDate
    val (week, day) = if (startDate == null) {
      2 to 1
    } else {
      // The day count is clamped to 0..293. For example, a start 20 days ago gives week 20/7+1 = 3
      // and day 20%7+1 = 7. A future date gives week 1 day 1, and anything beyond 42 weeks gives
      // week 42 day 7.
      val days = ChronoUnit.DAYS.between(startDate, LocalDate.now()).coerceIn(0L, 42L * 7 - 1)
      (days / 7).toInt() + 1 to (days % 7).toInt() + 1
    }
    return PickerViewState(null, (1..42).toList(), (1..7).toList(), week, day)
  }

  init {
    // Requests arriving within 300 ms collapse into one. The map then reads the current days and
    // ignores the request itself.
    refreshRequests.debounce(300L)
        .map { days.value }
        .onEach(PregnancyStartDateCoroutine(this))
        .flowOn(Dispatchers.Default)
        .launchIn(viewModelScope)
  }
}
