/*
 * Runs the symptoms log screen for a chosen day. It publishes one screen state built from the
 * saved selected date, the calendar weeks, whether any day had a symptom toggled, the loading flag
 * and the BBT field state. Actions come in through onAction. Symptom toggles and confirmed BBT
 * entries pass through shared flows and are handled by periodic pipelines that read the selected
 * date and unit when they run. BBT text is kept per date in two layers: inputs in bbtValuesByDate,
 * and stored values loaded once per date into bbtValuesCache as a fallback. Exit events are chosen
 * by comparing fresh symptom logs with snapshots taken at start.
 */
package app.bbt

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import base.LoadingViewModel
import symptoms.BbtTrackerViewState
import symptoms.DateSelectorViewState
import symptoms.StableDate
import symptoms.SymptomsScreenViewState
import app.user.CalendarConfigProvider
import app.user.ClearActionFlagUseCase
import app.user.DradarioMapUseCase
import app.user.CyclePropertiesUseCase
import app.user.DailyTipDateRequest
import app.user.DatedCycleDay
import app.user.GetBbtTemperatureUseCase
import app.user.HasPendingDradarioSyncUseCase
import app.user.HighlightsPreviewSync
import app.user.IsPreviewsReadyUseCase
import app.user.ObserveUserPrefsUseCase
import app.user.SavePrefsFlagUseCase
import app.user.SaveTemperatureLogUseCase
import app.user.SymptomsLoader
import app.user.SymptomsSyncUseCase
import app.user.TodayDate
import app.user.TypeOnlyParams
import app.user.UserNameFlowProvider
import app.cycle.CycleSymptomsFlowUseCase
import app.cycle.DayDetailUseCase
import app.cycle.DaySymptomsUseCase
import app.cycle.DeleteHealthLogsUseCase
import app.cycle.HealthLogSyncScheduler
import app.cycle.SymptomsUpdateUseCase
import quiz.SymptomLog
import app.period.usecase.SymptomsCheckTask
import app.calendar7.CycleStatusUseCase
import app.navigation.pickers.FinishPregnancyType
import app.cycle.model.PopupLayoutSpec
import app.user.SymptomsLoader.Companion.symptomGroupOne
import app.user.SymptomsLoader.Companion.symptomGroupTwo
import app.user.TemperatureParams
import temperature.Temperature
import app.model2.TemperatureUnit
import androidx.compose.ui.text.input.TextFieldValue as BbtInput
import androidx.compose.ui.text.TextRange
import app.compose.util.createPeriodicFlow
import app.state.savedStateFlow
import app.cycles.SavedStateMutableFlow
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import java.time.LocalDate
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * ViewModel of the symptoms log screen.
 *
 * Keeps the selected date, the dates with logged symptoms and the BBT input per date,
 * saves changes in the background and sends analytics and navigation events to the UI.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SymptomsLogViewModel(
    private val source: String,
    internal val initialDate: LocalDate,
    internal val initialCycleId: Int?,
    private val savedStateHandle: SavedStateHandle,
    getWeeksCalendarData: CalendarConfigProvider,
    getUserFlow: UserNameFlowProvider,
    internal val getSymptoms: DayDetailUseCase,
    internal val getUserTaskUseCase: CycleStatusUseCase,
    private val getLoggedSymptomsByDate: CycleSymptomsFlowUseCase,
    private val toggleSymptomLog: SymptomsSyncUseCase,
    internal val scheduleHealthLogsSync: HealthLogSyncScheduler,
    private val getSymptomLogsBySymptomIds: SymptomsLoader,
    internal val analyticsManager: AnalyticsManager,
    private val getLoggedSymptomsAnalyticsParams: DaySymptomsUseCase,
    private val getCycleAnalyticsParams: CyclePropertiesUseCase,
    private val logNewSymptomsUpdate: SymptomsUpdateUseCase,
    private val getDradarioAnalyticsParams: DradarioMapUseCase,
    internal val trackSymptomsLogAppsflyerEventIfShould: ClearActionFlagUseCase,
    internal val shouldShowDradarioTooltip: HasPendingDradarioSyncUseCase,
    internal val waitIfSymptomsHighlightsIsLoaded: IsPreviewsReadyUseCase,
    internal val wasTooltipsShownUseCase: ObserveUserPrefsUseCase,
    internal val addBbtLogForDate: SaveTemperatureLogUseCase,
    internal val removeBbtLogAtDate: DeleteHealthLogsUseCase,
    internal val setFirstSymptomHighlightAsFree: HighlightsPreviewSync,
    internal val getBbtValueByDate: GetBbtTemperatureUseCase,
    internal val setShouldShowSymptomHlTooltip: SavePrefsFlagUseCase,
    private val deleteBabyWasBornSymptomsForActualPregnancy: SymptomsCheckTask
) : LoadingViewModel() {

    // Read only by updateHighlightState, where true makes the exit animation flag true even when
    // no day had a symptom toggled.
    internal var shouldShowTooltip = false

    // Set once the pill-settings tooltip check ([BbtInitCoroutine]) has been launched.
    @JvmField
    var hasPendingLoad = false
    private var isAnalyzeLogged: Boolean = false

    // Restored from saved state, and false when the key is absent. onCleared writes it back under
    // the same key.
    internal val initialScrollDone: AtomicBoolean =
        AtomicBoolean(savedStateHandle[KEY_INITIAL_SCROLL] ?: false)

    // Backed by the saved-state handle, so the chosen day survives recreation. Starts at
    // initialDate. Every date-keyed lookup below follows its value.
    internal val selectedDate: SavedStateMutableFlow<LocalDate> =
        savedStateHandle.savedStateFlow(KEY_SELECTED_DATE, initialDate)

    // Filled by the selected-date pipeline with the first emitted symptom list for each visited
    // day. A revisit replaces that day's entry.
    internal val loggedSymptomsCache = LinkedHashMap<LocalDate, List<SymptomLog>>()

    // Snapshot of symptomGroupOne logs taken at start. updateHighlightState treats any log missing
    // from it as newly added.
    internal var pendingHighlights: List<SymptomLog> = emptyList()
    // Snapshot of symptomGroupTwo logs taken at start. deleteNewBabyWasBornSymptoms compares
    // against it the same way.
    internal var freeHighlights: List<SymptomLog> = emptyList()

    /**
     * Symptom toggles, handled after a short delay.
     */
    private val toggleEvents = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    // tryEmit never suspends. With one buffer slot, an event sent while the slot is still held by
    // a slow collector is dropped.
    private val uiEvents = MutableSharedFlow<BbtExit>(extraBufferCapacity = 1)

    /**
     * Events for the UI, taken from [uiEvents].
     */
    val debouncedUiEvents = uiEvents.createPeriodicFlow(1000L)

    internal val selectionEvents = MutableSharedFlow<PopupLayoutSpec>(extraBufferCapacity = 1)

    // Read-only view of selectionEvents for the UI.
    val selectionFlow: SharedFlow<PopupLayoutSpec> = selectionEvents.asSharedFlow()

    // Days on which a symptom toggle was processed. Only true is ever written, so toggling a
    // symptom on and off again still leaves its day marked.
    internal val selectedSymptoms = MutableStateFlow<Map<LocalDate, Boolean>>(emptyMap())
    // True when any day is marked. It is eagerly shared, so updateHighlightState can read .value
    // without a UI collector. It starts false.
    internal val selectedSymptomsState: StateFlow<Boolean> = selectedSymptoms
        .map { it.containsValue(true) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Follows the user's unit preference. It is Imperial until the first user value arrives.
    internal val temperatureUnit: StateFlow<TemperatureUnit> = getUserFlow()
        .map { it.units }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, TemperatureUnit.Imperial)

    // Stored BBT values per date, formatted for the field. A null entry means the lookup found no
    // log, and containsKey keeps that day from being fetched again. Access is synchronized because
    // IO pipelines read and write it.
    internal val bbtValuesCache = LinkedHashMap<LocalDate, BbtInput?>()
    // Per-date field input. It is checked before the cache, and a null entry falls back to it.
    internal val bbtValuesByDate: MutableStateFlow<Map<LocalDate, BbtInput?>> = MutableStateFlow(emptyMap())

    /**
     * Whether the bbt input is focused.
     */
    private val bbtInputFocused: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * BBT inputs to save, handled after a short delay.
     */
    private val bbtEvents = MutableSharedFlow<Pair<LocalDate, BbtInput>>(extraBufferCapacity = 1)

    // Assigned in init from the combined flows below.
    val calendarState: StateFlow<SymptomsScreenViewState>

    init {
        // Because bbtInputFocused is part of the inner combine, a focus change repeats the
        // lookup. A null held in bbtValuesByDate falls back to the cache entry.
        val bbtState = combine(
            temperatureUnit,
            combine(bbtInputFocused, bbtValuesByDate, selectedDate) { _, values, date ->
                values[date] ?: synchronized(bbtValuesCache) { bbtValuesCache[date] }
            }.flowOn(Dispatchers.IO),
            bbtInputFocused
        ) { unit, bbtInput, isFocused -> Triple(unit, bbtInput, isFocused) }

        // Rebuilt whenever any of the five inputs emits. The BBT flag passed is whether the
        // selected day has an input or cached value, empty or not. The initial state shows loading
        // with Metric until the real flows emit.
        calendarState = combine(
            selectedDate.asStateFlow(),
            getWeeksCalendarData(),
            selectedSymptomsState,
            loading,
            bbtState
        ) { date, weeks, hasSymptoms, loading, (unit, bbtInput, isFocused) ->
            SymptomsScreenViewState(
                StableDate(date),
                DateSelectorViewState.DEFAULT,
                weeks.toImmutableList(),
                0,
                hasSymptoms,
                bbtInput != null,
                loading,
                unit,
                isFocused,
                false
            )
        }
            .flowOn(Dispatchers.IO)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                SymptomsScreenViewState(
                    StableDate(initialDate),
                    DateSelectorViewState.DEFAULT,
                    persistentListOf<Any>(),
                    0,
                    false,
                    false,
                    true,
                    TemperatureUnit.Metric,
                    false,
                    false
                )
            )

        // Takes the highlight snapshots once at start, before any exit check compares against
        // them.
        launchWithLoading(Dispatchers.IO) {
            pendingHighlights = getSymptomLogsBySymptomIds(symptomGroupOne).values.flatten()
            freeHighlights = getSymptomLogsBySymptomIds(symptomGroupTwo).values.flatten()
        }

        // The toggle id carries no date. The day used is the one selected when the periodic flow
        // hands the toggle on, which may differ from the day shown when it was tapped.
        toggleEvents.createPeriodicFlow(100L)
            .onEach { toggle ->
                toggleSymptomLog(DatedCycleDay(toggle, selectedDate.value))
                // Marks the day so selectedSymptomsState turns true, which later enables the
                // update dispatch and the analytics per day.
                selectedSymptoms.update { it + (selectedDate.value to true) }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)

        // mapLatest cancels a lookup still running for the previous date. If that happens before
        // the cache write, the date stays uncached and is fetched again on the next visit.
        selectedDate.asStateFlow()
            .mapLatest { date ->
                if (!synchronized(bbtValuesCache) { bbtValuesCache.containsKey(date) }) {
                    // For example, a stored 36.5 becomes the input "36.50". No stored log gives
                    // null.
                    val input = getBbtValueByDate(date)?.value?.toFormattedString()
                    synchronized(bbtValuesCache) { bbtValuesCache[date] = input }
                    // Also publishes the loaded value into bbtValuesByDate, which updates the
                    // field and calendarState.
                    setBbtValue(input, date)
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)

        // onEach waits for the first emission for each date in turn, so a date change is handled
        // only after the previous lookup finishes.
        selectedDate.asStateFlow()
            .onEach { date -> loggedSymptomsCache[date] = getLoggedSymptomsByDate.observeSymptoms(date).first() }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)

        // The date is the selected day when the input was confirmed. Non-empty text that
        // is unparsable or out of range is ignored, while empty text deletes that day's log.
        bbtEvents.createPeriodicFlow(500L)
            .onEach { (date, input) ->
                val value = parseBbtValue(input.text)
                // The unit is read when the entry is processed. "98.6" saves as Fahrenheit under
                // Imperial, but under Metric it is out of range and nothing is saved or deleted.
                if (value != null && isBbtValueInRange(value, temperatureUnit.value)) {
                    addBbtLogForDate(TemperatureParams(if (temperatureUnit.value == TemperatureUnit.Metric) Temperature.Celsius(value) else Temperature.Fahrenheit(value), date))
                } else if (input.text.isEmpty()) {
                    // Only text that is exactly empty deletes the day's log. Whitespace or a
                    // single character is simply ignored.
                    removeBbtLogAtDate.withDispatcher(date)
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        // Writes the flag under the same key the constructor reads, so a recreated instance skips
        // the initial scroll.
        savedStateHandle[KEY_INITIAL_SCROLL] = initialScrollDone.get()
    }

    /**
     * Processes UI actions and dispatches internal logic accordingly.
     *
     * - [BbtExit] — forwarded to the UI events
     * - [BbtEvent.first] (analyze) — [SymptomsLoadCoroutine]: tracks, syncs, and sends the closing event
     * - [DateSelectEvent] — updates the selected calendar day
     * - [ToggleSymptom] — queues the symptom toggle
     * - [CloseEvent] — [LogSymptomsCoroutine]: syncs, tracks its event, and sends the closing event
     * - [BbtEvent.second] (sync) — schedules the health logs sync
     * - [BbtEvent.third] (date click) — tracks the date click
     * - [BbtInputChange] — stores the BBT input of the selected day
     * - [ConfirmBbtInput] — queues the BBT input for saving
     * - [BbtFocusedStateChange] — updates the BBT input focus
     */
    fun onAction(action: SymptomsEvent) {
        // The BbtEvent constants are matched by equality and the rest by type. Any other action is
        // ignored. ConfirmBbtInput sends the selected day's current input, or an empty input when
        // there is none, which the save pipeline treats as a delete.
        when (action) {
            is BbtExit -> uiEvents.tryEmit(action)
            // The only branch that asks launchWithLoading for showLoading = true.
            BbtEvent.first -> launchWithLoading(Dispatchers.IO, showLoading = true, block = SymptomsLoadCoroutine(this))
            is DateSelectEvent -> selectedDate.value = action.date
            is ToggleSymptom -> toggleEvents.tryEmit(action.id)
            is CloseEvent -> launchWithLoading(Dispatchers.IO, block = LogSymptomsCoroutine(this, action.analyticsEvent))
            // Schedules the health log sync only. The screen state and events are left unchanged.
            BbtEvent.second -> launchWithLoading(Dispatchers.IO) {
                scheduleHealthLogsSync()
            }
            // Tracked with no parameters, unlike the symptom events in logSelectedSymptoms.
            BbtEvent.third -> analyticsManager.trackEvent("symptoms_log__date__click", null)
            is BbtInputChange -> setBbtValue(action.input, selectedDate.value)
            is ConfirmBbtInput -> selectedDate.value.let { date -> bbtEvents.tryEmit(date to (bbtValuesByDate.value[date] ?: BbtInput())) }
            is BbtFocusedStateChange -> {
                // Feeds both the lookup combine and the focus flag of calendarState.
                bbtInputFocused.value = action.focused
                // The tooltip preference is cleared only when the input gains focus, never when
                // it loses it.
                if (action.focused) {
                    launchWithLoading(Dispatchers.IO) {
                        setShouldShowSymptomHlTooltip(false)
                    }
                }
            }
            else -> Unit
        }
    }

    // Picks exactly one exit event. logBirth wins first. Otherwise a symptomGroupOne log absent
    // from pendingHighlights opens the pregnancy screen. Otherwise the animated exit is used. For
    // example, with no birth and no new log, one toggled day gives BbtExitWithAnimation(true).
    internal suspend fun updateHighlightState(logBirth: Boolean) {
        val isSkipped = false
        // Read fresh so that logs added on this screen show up against the start snapshot.
        val highlights = getSymptomLogsBySymptomIds(symptomGroupOne).values.flatten()
        val newHighlight = highlights.firstOrNull { it !in pendingHighlights }
        val hasSymptoms = selectedSymptomsState.value
        if (hasSymptoms) {
            // Awaited, so the update finishes before the exit event is sent.
            logNewSymptomsUpdate.dispatchAndAwait()
        }
        val event: BbtExit = when {
            logBirth -> OpenFinishPregnancyScreen(FinishPregnancyType.LOG_BIRTH)
            // The flag passed is whether the new log's symptomId equals 3.
            newHighlight != null -> OpenPregnancyScreen(selectedDate.value, newHighlight.symptomId == 3)
            else -> BbtExitWithAnimation((hasSymptoms || shouldShowTooltip) && !isSkipped)
        }
        // Sent without suspending, so it can be dropped as described at uiEvents.
        uiEvents.tryEmit(event)
    }

    /**
     * Deletes the "baby was born" symptoms when some were logged on this screen.
     */
    internal suspend fun deleteNewBabyWasBornSymptoms(): Boolean {
        val logs = getSymptomLogsBySymptomIds(symptomGroupTwo).values.flatten()
        // Any group-two log not in the start snapshot counts as new, whatever day it belongs to.
        val hasNewLogs = logs.firstOrNull { it !in freeHighlights } != null
        if (hasNewLogs) {
            deleteBabyWasBornSymptomsForActualPregnancy.dispatchAndAwait()
        }
        // Lets the caller know whether a deletion was dispatched and awaited.
        return hasNewLogs
    }

    /**
     * The BBT field of [date]: its input, flagged while it holds text that is no temperature in the
     * user's unit's valid range (such text is not saved).
     */
    fun getBbtTrackerViewState(date: LocalDate): Flow<BbtTrackerViewState> =
        combine(bbtValuesByDate, temperatureUnit) { values, unit ->
            val input = values[date] ?: synchronized(bbtValuesCache) { bbtValuesCache[date] } ?: BbtInput()
            val value = parseBbtValue(input.text)
            // The error flag needs non-empty text. "3" is flagged because one character never
            // parses, and "36.5" is flagged under Imperial but not under Metric.
            BbtTrackerViewState(input, input.text.isNotEmpty() && (value == null || !isBbtValueInRange(value, unit)))
        }

    internal fun parseBbtValue(text: String): Float? {
        // Text shorter than two characters is never parsed. A comma is read as a decimal point, so
        // "36,5" becomes 36.5, which is in the metric range. This pairs with the formatting
        // at 338.
        if (text.length < 2) return null
        // toFloatOrNull returns null for non-numeric text, so "abc" yields null and counts as an
        // error.
        return text.replace(",", ".").toFloatOrNull()
    }

    internal fun isBbtValueInRange(value: Float, unit: TemperatureUnit): Boolean {
        val closedRange = when (unit) {
            TemperatureUnit.Metric -> METRIC_RANGE
            TemperatureUnit.Imperial -> IMPERIAL_RANGE
        }
        // Both ranges are closed, so 35.0 and 40.0 Celsius, or 95.0 and 104.0 Fahrenheit, are
        // accepted.
        return value in closedRange
    }

    private fun Float.toFormattedString(): BbtInput {
        // Two decimals with ASCII digits and a dot, so 36.5f becomes "36.50". The cursor
        // is placed at the end.
        val formatted = String.format(Locale.ROOT, "%.2f", this)
        return BbtInput(
            text = formatted,
            selection = TextRange(start = formatted.length, end = formatted.length)
        )
    }

    // Puts a new map into the state flow rather than changing the old one, so collectors see the
    // change. A null input is stored as is, and readers then fall back to the cache.
    internal fun setBbtValue(input: BbtInput?, date: LocalDate) {
        bbtValuesByDate.update {
            it.toMutableMap().apply { put(date, input) }
        }
    }

    internal suspend fun buildElementAnalytics(): Map<String, Any?> {
        // element_source is set first, so a cycle parameter with the same key replaces it.
        val params = mutableMapOf<String, Any?>("element_source" to source)
        params.putAll(getCycleAnalyticsParams(TodayDate))
        return params
    }

    internal suspend fun logSelectedSymptoms(eventName: String) {
        // One event is sent per marked day, in map order. With no marked day, nothing is tracked.
        for (it in selectedSymptoms.value.filterValues { it }.keys) {
            val params =
                getLoggedSymptomsAnalyticsParams(it).toMutableMap<String, Any?>()
            if (eventName == "symptoms_log__analyze__click") {
                val date = LocalDate.now()
                val date2 = it
                val date3 = LocalDate.now()
                // Compared with today's date: the same day gives "today", a later day "future",
                // and an earlier day "past".
                val dayState = when {
                    date2 == date -> "today"
                    date2.isAfter(date3) -> "future"
                    else -> "past"
                }
                params["day_state"] = dayState
                // Cycle parameters for the marked day are added only for the analyze event.
                params.putAll(getCycleAnalyticsParams(DailyTipDateRequest(it)))
                params.putAll(getDradarioAnalyticsParams(TypeOnlyParams(true)))
            }
            // Added last, so these keys override same-named ones from the per-day parameters.
            params.putAll(buildElementAnalytics())
            analyticsManager.trackEvent(eventName, params)
        }
    }

    // Saved-state keys and the valid BBT ranges used by isBbtValueInRange.
    companion object {
        private const val KEY_INITIAL_SCROLL = "key_initial_scroll"
        private const val KEY_SELECTED_DATE = "key_selected_date"

        @JvmField
        val METRIC_RANGE = 35.0f..40.0f

        @JvmField
        val IMPERIAL_RANGE = 95.0f..104.0f
    }
}
