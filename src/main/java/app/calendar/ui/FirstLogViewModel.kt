package app.calendar.ui

import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.calendar3.CalendarData
import app.calendar3.CycleDayUiModel
import app.calendar3.MonthData
import app.cycle.model.Cycle
import app.cycles.CyclesEditorAdapter
import app.cycles.DateTimeUtils
import app.firstlog.FirstLogParams
import app.firstlog.FirstLogViewState
import app.model2.PregnancyGoal
import app.state.savedStateFlow as savedStateProperty
import app.user.CalendarDataUseCase as GenerateCalendarMonthsFromCycleDays
import app.user.CycleDaysParams
import app.user.GetCalendarConfig
import app.user.GetCycleChartUseCase
import app.user.PeriodGoalParams
import base.LoadingViewModel
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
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
    getCalendarConfig: GetCalendarConfig,
    val convertPeriodDaysToCycles: GetCycleChartUseCase,
    val analyticsManager: AnalyticsManager
) : LoadingViewModel() {

    val periods = firstLogParams.initialPeriodDays
    val periodLength = firstLogParams.obPeriodLength
    val cycleLength = firstLogParams.obCycleLength
    val screenOrder = firstLogParams.screenIndex

    /**
     * One slot of extra buffer lets a single emission wait for a slow subscriber without
     * suspending the sender; with no subscriber the value is lost, since nothing is replayed.
     */
    val cyclesInput: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 1)

    val cycles: SharedFlow<Any?> = cyclesInput.asSharedFlow()
    /**
     * Read back from saved state so the editor survives recreation; updateCycles replaces it.
     */
    var cycleSettings: CyclesEditorAdapter? = savedStateHandle.get("cycles_editor")

    val daysInput: MutableSharedFlow<Any?>  = MutableSharedFlow(extraBufferCapacity = 1)

    val daysState =  savedStateHandle.savedStateProperty("days", emptyList<Any?>())
    val unsureState =  savedStateHandle.savedStateProperty("idk", false)
    // The edited days as the calendar's day models
    @Suppress("UNCHECKED_CAST")
    private val daysFilter = SwitchingFlow(daysState, this, 0) as Flow<List<CycleDayUiModel>>
    /**
     * Rebuilt whenever the days, the flag or the config emits; sharing stops five seconds after
     * the last observer leaves, and DEFAULT shows until the first result.
     */
    internal val uiState: StateFlow<FirstLogViewState> = combine(
         daysFilter,
            unsureState,
            getCalendarConfig()
        ) { days, unsure, calendarConfig ->
            val updatedConfig = calendarConfig
            @Suppress("UNCHECKED_CAST")
            val calendarMonths = generateCalendarMonthsFromCycleDays(CycleDaysParams(days, null, true)) as List<MonthData>
            val today = LocalDate.now()
            // The calendar opens on the current month; indexOfFirst gives -1 when no generated
            // month matches today's month and year.
            FirstLogViewState(
                calendarData = CalendarData(calendarMonths, calendarMonths.indexOfFirst { it.month == today.month && it.year == today.year }),
                isIdkChecked = unsure,
                // continuing needs a logged day or "I don't remember"
                canContinue = unsure || days.isNotEmpty(),
                calendarConfig = updatedConfig
            )
        }
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = FirstLogViewState.DEFAULT
        )

    init {
        // Editor defaults are a 29-day cycle and a 5-day period when onboarding gave no
        // length; the tapped days then go through the editor into daysState.
        @Suppress("UNCHECKED_CAST")
        launchWithLoading(block = ScreenInitAction(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** "I don't remember": the first log may continue with no day. */
    fun onIdkChange(checked: Boolean) {
        unsureState.value = checked
    }

     fun updateCycles(cycles: List<Any?>?) {
        // Null counts as no days; non-LocalDate entries are dropped below.
        val cycleList = cycles ?: emptyList()
        val editor = CyclesEditorAdapter(
            cycleList.filterIsInstance<LocalDate>(),
            if (cycleLength != null) cycleLength.toFloat() else 29.0f,
            (periodLength ?: 5).toFloat()
        )
        // Stored before use so a recreated view model reads this same editor in its constructor.
        savedStateHandle["cycles_editor"] = editor
        cycleSettings = editor

        val items = cycleSettings!!.buildItems()
        // Writing the items makes uiState rebuild the calendar and canContinue.
        daysState.value = items
    }

    suspend fun trackAction(action: String, periods: List<LocalDate>?) {
        // Insertion order is kept, so event parameters follow the order they are added.
        val callback = linkedMapOf<String, Any?>("action" to action)

        // Null periods skip the conversion, giving zero periods and a null start and shift; the
        // goal defaults to cycle tracking.
        val cycles = periods?.let {
            @Suppress("UNCHECKED_CAST")
            convertPeriodDaysToCycles(
                PeriodGoalParams(
                    periodDays = it,
                    userGoal = firstLogParams.userGoal ?: PregnancyGoal.TrackCycle
                )
            ) as List<Cycle>
        }

        val firstCycle = cycles?.firstOrNull()
        val periodCount = cycles?.size ?: 0
        callback["n_periods_logged"] = periodCount
        callback["last_period_start"] = firstCycle?.startDate?.format(DateTimeUtils.plainDateFormatter)

        // Whole days regardless of direction: a start 10 days before or after today both give 10.
        val dayShift = firstCycle?.startDate?.let { startDate ->
            abs(ChronoUnit.DAYS.between(LocalDate.now(), startDate))
        }
        callback["shift_of_day"] = dayShift
        // Sent one-based, so index 0 is sent as 1; the key is left out when there is no index.
        screenOrder?.let { callback["screen_order"] = it + 1 }

        analyticsManager.trackEvent("ob_first_log__continue__click", callback)
    }
}
