package app.calendar6

import analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import app.calendar3.MonthData
import app.calendar5.CycleDayWidgetInfo
import app.cycle.DaySymptomsUseCase
import app.cycle.SymptomMapUseCase
import app.cycle.TrackingHintUseCase
import app.user.CalendarDataUseCase
import app.user.CyclePropertiesUseCase
import app.user.DailyTipDateRequest
import app.user.DayCycleParams
import app.user.DradarioFlowUseCase
import app.user.DradarioMapUseCase
import app.user.DradarioUseCase
import app.user.GetUserProfileFlowUseCase
import app.user.HighlightsStateProvider
import app.user.ObserveUserSettingsUseCase
import app.user.PeriodFlowProvider
import app.user.PeriodStatusSource
import app.user.TodayDate
import app.user.TypeOnlyParams
import app.user.UserNameFlowProvider
import base.LoadingViewModel
import highlight.HighlightPreview
import highlights.HighlightsWidgetViewState
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.calendar7.CycleStatusUseCase as UserTaskUseCase
import app.user.CycleStatusUseCase as CycleDayWidgetUseCase

/**
 * The home screen's calendar and highlights: the highlights widget state, the months of the
 * calendar, the day's symptoms, and the screen's analytics events with their general parameters.
 */
class HomeCalendarViewModel(
    val userNameFlowProvider: UserNameFlowProvider,
    val highlightsStateProvider: HighlightsStateProvider,
    val analyticsManager: AnalyticsManager,
    val cyclePropertiesUseCase: CyclePropertiesUseCase,
    val observeUserSettingsUseCase: ObserveUserSettingsUseCase,
    val daySymptomsUseCase: DaySymptomsUseCase,
    val getUserProfileFlowUseCase: GetUserProfileFlowUseCase,
    val periodStatusSource: PeriodStatusSource,
    val calendarDataUseCase: CalendarDataUseCase,
    val trackingHintUseCase: TrackingHintUseCase,
    val cycleStatusUseCase: UserTaskUseCase,
    val symptomMapUseCase: SymptomMapUseCase,
    val periodFlowProvider: PeriodFlowProvider,
    val cycleStatusUseCase2: CycleDayWidgetUseCase,
    val dradarioUseCase: DradarioUseCase,
    val dradarioMapUseCase: DradarioMapUseCase,
    val getDradarioFlowUseCase: DradarioFlowUseCase,
) : LoadingViewModel() {
    // The names the screen's handlers call the use cases by.
    val getCycleAnalyticsParams get() = cyclePropertiesUseCase
    val getDradarioAnalyticsParams get() = dradarioMapUseCase
    val getUserTaskUseCase get() = cycleStatusUseCase
    val getSignsByLoggedSymptomsUseCase get() = symptomMapUseCase
    val cycleDaysUseCase get() = calendarDataUseCase
    val weekCycleDaysUseCase get() = cycleStatusUseCase2
    val dayLogRepository get() = trackingHintUseCase

    val userFlow = getUserProfileFlowUseCase()
    val isPaidUserFlow: Flow<Boolean> = userFlow.map { it?.isPaid == true }

    /** Navigation and popup events for the screen; one waits while the screen is busy. */
    val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /** The highlights widget's state, loading until the first highlights arrive. */
    val homeScreenWasLeftState = MutableStateFlow<Any>(HighlightsWidgetViewState.DEFAULT)

    /** The highlight page shown; back to the first when the first highlight changes. */
    val returnToTodaySharedFlow = MutableStateFlow(0)

    /** The month the calendar shows; null shows the current month. */
    val calendarState = MutableStateFlow<MonthData?>(null)

    /** Set by the first screen load, which alone reports where the screen was opened from. */
    val initialized = AtomicBoolean(false)

    init {
        loadHighlights()
    }

    fun logEvent(name: String, vararg params: Pair<String, Any?>) {
        analyticsManager.trackEvent(name, mapOf(*params))
    }

    /** Today's cycle parameters with the contraception parameters, as most events carry them. */
    suspend fun getGeneralAnalyticsParams(): MutableMap<String, Any?> =
        (cyclePropertiesUseCase(TodayDate) + dradarioMapUseCase(TypeOnlyParams(false)).toList()).toMap(mutableMapOf())

    /** Collects the day's highlights (InitialStateCoroutine: loading, then each selection, or the error state) into the widget's state. */
    fun loadHighlights() {
        launchWithLoading(block = CollectFlowCoroutine(this, flow { InitialStateCoroutine(this@HomeCalendarViewModel)(this) }))
    }

    /** The day widget: today's cycle status, again whenever the cycles or the user change. */
    val dayWidgetState: StateFlow<CycleDayWidgetInfo?> = periodFlowProvider().combine(userFlow) { cycles, user ->
        weekCycleDaysUseCase(DayCycleParams(LocalDate.now(), cycles, user))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    suspend fun highlightParams(card: HighlightPreview, position: Int): Map<String, Any?> =
        HighlightAnalyticsReporter(this, card, position).report()

    suspend fun trackHighlightClick(card: HighlightPreview, position: Int) {
        HighlightClickTracker2(this, card, position).track()
    }

    /** The symptoms click of a day (today when none is given): its state, cycle and symptoms. */
    suspend fun logSymptomsClick(date: LocalDate?) {
        val selectedDate = date ?: LocalDate.now()
        val today = LocalDate.now()
        val dayState = when {
            selectedDate == today -> "today"
            selectedDate < today -> "past"
            else -> "future"
        }
        val params = mutableListOf<Pair<String, Any?>>("day_state" to dayState)
        params += cyclePropertiesUseCase(DailyTipDateRequest(selectedDate))
        params += daySymptomsUseCase(selectedDate).toList()
        logEvent("hs__symptoms__click", *params.toTypedArray())
    }

    /** Back to today: the calendar shows the current month again. */
    fun onReturnToToday() {
        calendarState.value = null
    }
}
