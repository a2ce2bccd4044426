/*
 * View model for the cycle history screen: it combines the cycles, user and active dradario flows
 * into several eagerly shared state flows, and turns user intents into navigation events and
 * analytics events. Navigation intents go through actionChannel, where each one runs
 * NavigationActionHandler before screenState passes it through throttleFirst(600L). selectedFilter
 * is shared state read by both analyticsState and fullHistoryState, so a new filter from onAction
 * rebuilds both. Analytics events from trackEvent are sent from a launched coroutine that merges
 * the cycle analytics parameters with the event's own pairs.
 */
package app.lansanex.filter

import analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import app.article.ArticleAnalyticsParams
import base.LoadingViewModel
import app.cycle3.CyclesDynamicViewState
import app.cycle3.CyclesHistoryReportViewState
import app.cycle3.CyclesInfoWidgetViewState
import app.cycle3.buildDynamicState
import app.cycle3.buildFullHistoryState
import app.cycle3.buildInfoWidgetState
import app.cycle3.buildLansaNexState
import app.compose.util.createPeriodicFlow as throttleFirst
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.chat4.CycleAnalyticsContextUseCase as GetCycleAnalyticsParamsUseCase
import app.user.DradarioFlowUseCase as GetActiveContraceptionFlowUseCase
import app.user.PeriodFlowProvider as GetCyclesUseCase
import app.user.UserNameFlowProvider as GetUserFlowUseCase

internal class LansaNexViewModel(
    private val analyticsEnabled: Boolean,
    getCycles: GetCyclesUseCase,
    private val getCycleAnalyticsParams: GetCycleAnalyticsParamsUseCase,
    internal val analyticsManager: AnalyticsManager,
    getUserFlow: GetUserFlowUseCase,
    getActiveDradarioFlow: GetActiveContraceptionFlowUseCase
) : LoadingViewModel() {

    /**
     * Set by the first trackLansaNexLoaded call that has analytics enabled, and never reset.
     */
    private val historyTracked = AtomicBoolean(false)

    /** Whether the screen shows every cycle (the full history) rather than the latest four. */
    internal val isPositiveCaseEnabled = analyticsEnabled

    /**
     * An extra buffer of 1 lets tryEmit in onAction hand over one intent without suspending while
     * a collector is busy; a second intent sent before the first is taken makes tryEmit return
     * false and is dropped.
     */
    private val actionChannel = MutableSharedFlow<CyclesIntent>(
        extraBufferCapacity = 1
    )

    /**
     * onEach is cold, so NavigationActionHandler runs for an intent only while something collects
     * screenState; with no collector, emitted intents are lost.
     */
    val screenState = actionChannel
        .onEach { NavigationActionHandler(this@LansaNexViewModel).run(it) }
        .throttleFirst(600L)

    /**
     * Skips null users and repeats of an equal user, so the combines below do not rebuild for
     * them.
     */
    private val userFlow = getUserFlow()
        .filterNotNull()
        .distinctUntilChanged()

    private val cyclesWithDradario = combine(
        getCycles(),
        getActiveDradarioFlow()
    ) { cycles, dradario ->
        buildInfoWidgetState(cycles, dradario)
    }

    /**
     * Eager sharing starts collection when the view model is created and holds DEFAULT until the
     * first combined value; the widget state is built on Dispatchers.Default.
     */
    val filteredCycles = cyclesWithDradario
        .flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            CyclesInfoWidgetViewState.DEFAULT
        )

    /**
     * Stays null until a SelectCyclesFilter intent arrives; equal reassignments do not re-emit,
     * since MutableStateFlow compares values.
     */
    internal val selectedFilter = MutableStateFlow<CycleFilter?>(null)

    /**
     * Rebuilds on any emission from cycles, user, dradario or filter; it has no flowOn, so
     * buildLansaNexState runs on viewModelScope's dispatcher.
     */
    val analyticsState = combine(
        getCycles(),
        userFlow,
        getActiveDradarioFlow(),
        selectedFilter
    ) { cycles, user, dradario, filter ->
        buildLansaNexState(cycles, user, dradario, filter)
    }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            CyclesHistoryReportViewState.defaultState
        )

    val yearsState = combine(
        getCycles(),
        userFlow,
        getActiveDradarioFlow()
    ) { cycles, user, dradario ->
        buildDynamicState(cycles, user, dradario)
    }
        .flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            CyclesDynamicViewState.defaultState
        )

    /**
     * Starts as null rather than a default state, so readers must handle the window before the
     * first build; the view model itself is passed to the builder.
     */
    val fullHistoryState = combine(
        selectedFilter,
        getCycles()
    ) { filter, cycles ->
        buildFullHistoryState(this@LansaNexViewModel, filter, cycles)
    }
        .flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    /**
     * Copies the use case's map into a fresh mutable map, so TrackEventCoroutine can putAll the
     * event's pairs, which overwrite any equal keys, without touching the source map.
     */
    internal suspend fun buildAnalyticsParams(): MutableMap<String, Any> {
        val output: MutableMap<String, Any> = mutableMapOf()
        (getCycleAnalyticsParams() as Map<String, Any>).toMap(
            destination = output
        )
        return output
    }

    // Reports the screen load only once per view model
    internal fun trackLansaNexLoaded(cyclesCount: List<CycleFilter>) {
        // getAndSet flips the flag atomically, so two calls racing here cannot both report; with
        // analytics disabled the flag is never set.
        if (analyticsEnabled && !historyTracked.getAndSet(true)) {
            // For the list [Last6CyclesFilter, LastYearFilter] the "type" value is the list
            // ["last_6_cycles", "last_year"].
            val param = cyclesCount.map { it.analyticsName }
            trackEvent("cycle_history__scr__load", "type" to param)
        }
    }

    fun onAction(action: CyclesIntent) {
        when (action) {
            is CyclesNavigation -> actionChannel.tryEmit(action)
            is SelectCyclesFilter -> {
                val filter = action.filter
                // The click is tracked even when the same filter is chosen again, although the
                // state does not change then.
                selectedFilter.value = filter
                val analyticsName = filter.analyticsName
                trackEvent(
                    "cycle_history__filter__click",
                    "type" to analyticsName
                )
            }

            is OnCalendarEditIntent -> {
                val source = action.source
                // Navigation is requested before tracking; the source travels only as the "action"
                // parameter.
                actionChannel.tryEmit(OpenCalendar)
                trackEvent(
                    "hs__log_period__click",
                    "action" to source
                )
            }

            // Only tracked; no navigation intent is emitted for this click.
            LansaNexClicks.CycleDynamics -> trackEvent("hs__cycle_dynamics__click")
            LansaNexClicks.LogMorePeriods -> {
                actionChannel.tryEmit(OpenCalendar)
                trackEvent("cycle_history__log_more_periods__click")
            }

            is OnInfoPointClick -> {
                val infoPoint = action.infoPoint
                actionChannel.tryEmit(
                    OpenArticle(
                        infoPoint.articleId,
                        ArticleAnalyticsParams("info", null)
                    )
                )
                val res = mapOf(
                    "element_source" to infoPoint.key,
                    "card_id" to infoPoint.articleId
                )
                // Sent straight to analyticsManager, so unlike trackEvent this event carries no
                // cycle analytics parameters and is not launched in a coroutine.
                analyticsManager.trackEvent("hs__info__click", res)
            }
        }
    }

    /**
     * Returns at once; the event is built and sent later in viewModelScope, so it is cancelled if
     * the view model is cleared first.
     */
    fun trackEvent(eventName: String, vararg params: Pair<String, Any>) {
        viewModelScope.launch {
            TrackEventCoroutine(
                viewModel = this@LansaNexViewModel,
                it = params,
                eventName = eventName
            ).run()
        }
    }
}
