/*
 * Builds the pregnancy overview state from five observed streams: the current date, symptoms
 * logged per date, cycles, the active pregnancy and the user. Whenever any of them emits, the
 * whole state is recomputed on the IO dispatcher. The state is shared eagerly as a StateFlow that
 * starts empty. Analytics events go out from separately launched coroutines.
 */
package app.home

import kotlinx.coroutines.flow.flowOn as withContextChecked
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import base.LoadingViewModel
import app.calendar7.CycleStatusUseCase
import app.compose.util.createPeriodicFlow
import app.cycle.SymptomMapUseCase
import app.cycle.SymptomsDateParams
import app.cycle.TrackingHintUseCase
import app.period.usecase.ObservePeriodsUseCase
import app.user.PeriodFlowProvider
import app.user.TodayDate
import app.user.UserNameFlowProvider
import kotlinx.coroutines.flow.combine as combineFive
import kotlinx.coroutines.flow.stateIn as stateInWithValue
import app.date.CurrentDateObserver
import app.cycle.model.CycleDayType
import app.cycle4.CycleRepository
import app.cycles.epochMillisToDate
import pregnancy2.PregnancyState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import symptoms.SymptomsViewState
import java.util.concurrent.atomic.AtomicBoolean

class PregnancyOverviewViewModel(
    getActivePregnancyUseCase: ObservePeriodsUseCase,
    getLoggedSymptomsFlow: TrackingHintUseCase,
    getCycles: PeriodFlowProvider,
    currentDateObserver: CurrentDateObserver,
    val getUserFlow: UserNameFlowProvider,
    private val getPregnancyDetailsForWeeks: app.period.usecase.ConvertWeeksUseCase,
    private val getUserTaskUseCase: CycleStatusUseCase,
    private val getSignsByLoggedSymptomsUseCase: SymptomMapUseCase,
    private val getCycleAnalyticsParams: app.user.CyclePropertiesUseCase,
    private val getLoggedSymptomsAnalyticsParams: app.cycle.DaySymptomsUseCase,
    val analyticsManager: AnalyticsManager
) : LoadingViewModel() {
    val started = AtomicBoolean(false)
    /** The navigation that the home's actions ask for (HomeActionHandler); the screen hands it to the app's navigator. */
    val navigationEvents = MutableSharedFlow<LessonProgress>(extraBufferCapacity = 1)
    /**
     * Read-only access to the two analytics use cases, which are otherwise private constructor
     * parameters.
     */
    val cycleAnalyticsParams: app.user.CyclePropertiesUseCase get() = getCycleAnalyticsParams
    val loggedSymptomsAnalyticsParams: app.cycle.DaySymptomsUseCase get() = getLoggedSymptomsAnalyticsParams
    private val loaded = AtomicBoolean(false)
    /**
     * With no replay and one spare buffer slot, tryEmit does not suspend while a collector lags by
     * one value, and anything emitted with no collector is lost.
     */
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    private val debouncedEvents = events.createPeriodicFlow(600)

    /**
     * combine needs a value from each of the five flows, so nothing but the initial empty
     * ViewState appears until all have emitted once; Eagerly starts collecting at construction,
     * not at first subscriber.
     */
    val viewState: StateFlow<ViewState> =
        combineFive(
            currentDateObserver.observe(),
            getLoggedSymptomsFlow.observeCycleInfo(),
            getCycles(),
            getActivePregnancyUseCase.observe(),
            getUserFlow()
        ) { currentDate, loggedProducts, allCycles, activePregnancy, user ->
            if (activePregnancy == null || user == null) return@combineFive ViewState()
            // Symptoms are looked up for today's date only; a date with no entry yields an empty
            // list, so the sign lookup below gets no ids.
            val loggedSymptoms = loggedProducts[currentDate] ?: emptyList()
            // The first cycle containing today; when none does, cycleDay is null and the phase
            // below falls back to CycleDayType.Pregnancy.
            val cycle = allCycles.find { it.containsDate(currentDate) }
            val cycleDay = cycle?.cycleDays?.find { cd -> cd.date == currentDate }
            // The week and day of the active pregnancy, as GetPregnancyInfoUseCase counts them.
            val progress = CycleRepository.createDateRange(activePregnancy.startedAt.toLocalDate())
            // The week-details use case takes a list of weeks, so the single current week is
            // wrapped and only the first result is kept.
            val pregnancyWeekInfo = getPregnancyDetailsForWeeks.execute(
                app.period.usecase.PregnancyWeeks(
                    listOf(progress.week)
                )
            ).first()

            val userTask = getUserTaskUseCase.execute(currentDate)
            val sings = getSignsByLoggedSymptomsUseCase.execute(
                SymptomsDateParams(
                    date = currentDate,

                    symptomIds = loggedSymptoms.map { it.id }
                )
            )

            val symptomsViewState = SymptomsViewState(
                date = currentDate,
                cycleDay = cycleDay,
                userTask = userTask,
                symptoms = loggedSymptoms,
                symptomsSigns = sings,
                isLoading = false
            )
            // A ViewState whose content is null stands for a missing pregnancy or user; isLoading
            // is false in both branches.
            ViewState(
                content = ViewStateContent(
                    pregnancy = PregnancyState(activePregnancy, progress.week, progress.dayNumber,
                        progress.endMillis.epochMillisToDate(), progress.cycleIndex, cycleDay?.phase ?: CycleDayType.Pregnancy),
                    units = user.units,
                    pregnancyWeekInfo = pregnancyWeekInfo,
                    symptomsViewState = symptomsViewState
                )
            )
        }
            .withContextChecked(Dispatchers.IO)
            .stateInWithValue(viewModelScope, SharingStarted.Eagerly, ViewState())


    /**
     * Returns an insertion-ordered map seeded with cycle properties for TodayDate, so keys the
     * caller adds come after them.
     */
    suspend fun collectAnalytics(): java.util.LinkedHashMap<String, Any?> {
        val params = linkedMapOf<String, Any?>()
        params.putAll(getCycleAnalyticsParams.execute(TodayDate))
        return params
    }

    /**
     * Runs in its own coroutine and returns its Job; caller pairs are put after the cycle params,
     * so a pair with the same key replaces that value.
     */
    fun trackEvent(eventName: String, vararg pairs: Pair<String, Any?>) = viewModelScope.launch {
        val params = collectAnalytics()
        params.putAll(pairs)
        analyticsManager.trackEvent(eventName, params)
    }
}
