package app.calendar.ui

import Vb.U_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model2.PregnancyGoal
import app.user.GenerateCalendarMonthsFromCycleDays
import app.user.GetCycleChartUseCase
import app.user.GetUserProfileFlowUseCase
import app.user.PeriodGoalParams
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlin.math.abs

class FirstLogViewModel(
    val savedStateHandle: SavedStateHandle,
    val firstLogParams: FirstLogParams,
    val generateCalendarMonthsFromCycleDays: GenerateCalendarMonthsFromCycleDays,
    getCalendarConfig: GetUserProfileFlowUseCase,
    val convertPeriodDaysToCycles: GetCycleChartUseCase,
    val analyticsManager: AnalyticsManager
) : LoadingViewModel() {

    val periods = firstLogParams.initialPeriodDays
    val periodLength = firstLogParams.obPeriodLength
    val cycleLength = firstLogParams.obCycleLength
    val screenOrder = firstLogParams.screenIndex

    /**
     * One buffered slot lets a single emission proceed while collectors are busy. With no
     * subscribers, emissions are dropped.
     */
    val cyclesInput: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 1)

    val cycles: SharedFlow<Any?> = cyclesInput.asSharedFlow()
    /**
     * Restored from the same key that updateCycles writes, so a recreated view model resumes with
     * the previous editor.
     */
    var cycleSettings: CyclesEditorAdapter? = savedStateHandle.get("cycles_editor")

    val daysInput: MutableSharedFlow<Any?>  = MutableSharedFlow(extraBufferCapacity = 1)

    val daysState =  savedStateHandle.savedStateProperty("days", emptyList<Any?>())
    val unsureState =  savedStateHandle.savedStateProperty("idk", false)
    private val daysFilter = DaysFilter(daysState = daysState, previousCount = 21)
    val uiState: StateFlow<FirstLogViewState> = combine(
         BundleHolder(daysFilter, this, 0),
            unsureState,
            getCalendarConfig()
        ) { days, unsure, calendarConfig ->
            val updatedConfig = if (unsure) {
                calendarConfig
            } else {
                calendarConfig?.copy(
                    cycleLength = cycleLength,
                    periodLength = periodLength
                )
            }
            val calendarMonths = generateCalendarMonthsFromCycleDays(daysFilter())
            FirstLogViewState(
                selectedDayTypes = days,
                calendarConfig = updatedConfig,
                isUnsure = unsure,
                calendarMonths = calendarMonths
            )
        }
        .flowOn(U_2.b)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = FirstLogViewState.DEFAULT
        )

    init {
        launchWithLoading(onError = FirstLogErrorHandler) {
            // Editor defaults are a 29-day cycle and a 5-day period when onboarding gave no
            // length.
            updateCycles(periods)
        }
    }

     fun updateCycles(cycles: List<Any?>?) {
        val cycleList = cycles ?: emptyList()
        val editor = CyclesEditorAdapter(
            decodedCycles = cycleList,
            cycleLengthFrom = if (cycleLength != null) cycleLength.toFloat() else 29.0f,
            periodLength = periodLength ?: 5
        )
        // Written to saved state before being used, so process recreation sees the editor that
        // built daysState.
        savedStateHandle["cycles_editor"] = editor
        cycleSettings = editor

        val items = cycleSettings!!.buildItems()
        daysState.value = items
    }

    suspend fun trackAction(action: String, periods: List<Cycle>?) {
        val callback = linkedMapOf<String, Any?>("action" to action)

        val cycles = periods?.let {
            convertPeriodDaysToCycles(
                params = PeriodGoalParams(
                    periods = it,
                    userGoal = firstLogParams.userGoal ?: PregnancyGoal.TrackCycle
                )
            )
        }

        val firstCycle = cycles?.firstOrNull()
        val periodCount = cycles?.size ?: 0
        callback["n_periods_logged"] = periodCount
        callback["last_period_start"] = firstCycle?.startDate?.format(DateTimeUtils.plainDateFormatter)

        // Absolute day distance from today, so a start 3 days ago or 3 days ahead both give 3.
        val dayShift = firstCycle?.startDate?.let { startDate ->
            abs(ChronoUnit.DAYS.between(LocalDate.now(), startDate))
        }
        callback["shift_of_day"] = dayShift
        // Reported 1-based: index 0 becomes 1. Omitted when screenIndex is null.
        screenOrder?.let { callback["screen_order"] = it + 1 }

        analyticsManager.trackEvent("ob_first_log__continue__click", callback)
    }
}
