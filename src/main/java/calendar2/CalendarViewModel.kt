/*
 * Holds the calendar screen's state and merges it into one CalendarViewState. Cycle days, passed
 * on by init only while not editing, fill calendarMonthsFlow. That replayed list then feeds the
 * logged-symptoms state, the month data inside calendarState and the lookups in findCycleByDate.
 * Each date sent to refreshEvents runs through two separate collections, one selecting the day and
 * one handling spotting. An edit waits in cycleSource until refreshCalendar writes it and then
 * closes or idles the editor. The dialog flag, chosen date, layout mode and spotting date live in
 * the SavedStateHandle, so they survive recreation.
 */
package calendar2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import base.LoadingViewModel
import calendar3.CalendarScreenParams
import calendar3.CalendarViewState
import app.calendar7.CycleStatusUseCase
import app.calendar3.CalendarData
import app.calendar3.CalendarLayout
import app.calendar3.CycleDayUiModel
import app.cycle.DaySymptomsUseCase
import app.cycle.SymptomMapUseCase
import app.cycle.TrackingHintUseCase
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.compose.util.createPeriodicFlow
import app.period.usecase.FindCycleForDateUseCase
import app.period.usecase.PregnancySyncScheduler
import app.state.savedStateFlow
import app.user.CalendarDataUseCase
import app.user.CyclePropertiesUseCase
import app.user.CycleSummaryCalculator
import app.cycles.CyclesEditorAdapter
import app.user.GetPeriodUseCase
import app.user.UserNameFlowProvider
import app.user.GetCalendarConfig
import app.user.PeriodStatusSource
import app.calendar3.CalendarConfig
import app.model3.DialogViewState
import app.user.MenstruationNpsUseCase
import app.user.PeriodFlowProvider
import app.user.PeriodsListUseCase
import app.user.SaveDailyLogUseCase
import app.user.SyncPeriodLogsUseCase
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CalendarViewModel(
    savedStateHandle: SavedStateHandle,
    calendarParams: CalendarScreenParams,
    getCycles: PeriodFlowProvider,
    getCycleDaysUiModels: PeriodStatusSource,
    getCyclesEditor: CycleSummaryCalculator,
    updateMenstruationDatesAfterEdit: SyncPeriodLogsUseCase,
    generateCalendarMonthsFromCycleDays: CalendarDataUseCase,
    getUserTaskUseCase: CycleStatusUseCase,
    saveSpottingAtDate: SaveDailyLogUseCase,
    getCycleAnalyticsParams: CyclePropertiesUseCase,
    getExistingCyclesAfterLog: PeriodsListUseCase,
    getCycleDayByDateUseCase: GetPeriodUseCase,
    getLoggedSymptomsAnalyticsParams: DaySymptomsUseCase,
    getSignsByLoggedSymptomsUseCase: SymptomMapUseCase,
    analyticsManager: AnalyticsManager,
    periodRateUsTriggerIfNeeded: MenstruationNpsUseCase,
    findPregnancyByDate: FindCycleForDateUseCase,
    deletePregnancyUseCase: PregnancySyncScheduler,
    getLoggedSymptomsFlow: TrackingHintUseCase,
    getCalendarConfig: GetCalendarConfig,
    getUserFlowUseCase: UserNameFlowProvider,
) : LoadingViewModel() {

    /**
     * Pending cycle edit. refreshCalendar writes its non-pregnancy dates and then sets it back to
     * null, so null means there is nothing to save.
     */
    var cycleSource: CyclesEditorAdapter? = null
    /**
     * Extra analytics pairs merged into every logEvent call and into CalendarLoadCoroutine2's
     * event; while null they add nothing.
     */
    var cycles: List<Pair<String, Any?>>? = null

    val params = calendarParams
    val cyclesUseCase = getCycles
    val cyclesEditor = getCyclesEditor
    val updateMenstruationDatesUseCase = updateMenstruationDatesAfterEdit
    val generateMonthsUseCase = generateCalendarMonthsFromCycleDays
    val userTaskUseCase = getUserTaskUseCase
    val saveSpottingUseCase = saveSpottingAtDate
    val cycleAnalyticsParams = getCycleAnalyticsParams
    val existingCyclesUseCase = getExistingCyclesAfterLog
    val cycleDayByDateUseCase = getCycleDayByDateUseCase
    val loggedSymptomsAnalyticsParams = getLoggedSymptomsAnalyticsParams
    val signsByLoggedSymptomsUseCase = getSignsByLoggedSymptomsUseCase
    val analyticsManager = analyticsManager
    val periodRateUsTrigger = periodRateUsTriggerIfNeeded
    val findPregnancyByDate = findPregnancyByDate
    val deletePregnancyUseCase = deletePregnancyUseCase
    /**
     * A var: logEvent reads it at each call as element_source, so a later assignment changes only
     * the events sent after it.
     */
    var source = calendarParams.source

    val loadingState = MutableStateFlow(false)

    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()
    /**
     * Null until a save sets it. It is one of calendarState's five inputs, so each change here
     * rebuilds the view state.
     */
    val showSaveShortLoader = MutableStateFlow<Boolean?>(null)

    /**
     * Stored under calendar_mode so the layout survives recreation. Edit-only screens start in
     * MonthEditing and all others in MonthIdle.
     */
    val calendarMode = savedStateFlow(
        savedStateHandle,
        "calendar_mode",
        if (calendarParams.editModeOnly) {
            CalendarLayout.MonthEditing
        } else {
            CalendarLayout.MonthIdle
        },
    )

    /** The month list position the screen jumps to; null keeps it where it is. */
    val scrollIndex = MutableStateFlow<Int?>(null)
    /**
     * One spare buffer slot lets a tapped date be emitted while collectors are busy. init collects
     * this flow twice, once for day selection and once for spotting.
     */
    val refreshEvents = MutableSharedFlow<LocalDate>(extraBufferCapacity = 1)

    /**
     * replay = 1 keeps the latest month list. Late collectors get it at once, and findCycleByDate
     * reads it from replayCache without collecting.
     */
    val calendarMonthsFlow = MutableSharedFlow<List<CycleDayUiModel>>(replay = 1, extraBufferCapacity = 1)

    /**
     * Starts true unless the screen is edit-only. It is stored, so a dismissed dialog stays
     * dismissed after recreation.
     */
    val showSymptomsDialog = savedStateFlow(
        savedStateHandle,
        "show_symptoms_dialog",
        !calendarParams.editModeOnly,
    )

    /**
     * Defaults to the preselected date or, without one, to today at creation time; on restore the
     * stored value wins.
     */
    val symptomsDate = savedStateFlow(
        savedStateHandle,
        "symptoms_date",
        calendarParams.preselectedDate ?: LocalDate.now(),
    )

    /**
     * Starts eagerly with null until the first date passes the stage, so readers must accept null.
     */
    val symptomsDateState = stage<CycleDay?>(symptomsDate) { DateFilterFlow(it, this, 2) }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * combine waits for each of the four inputs to emit once. This stays null until a month list,
     * a user, a date and the logged symptoms have all arrived.
     */
    val loggedSymptomsState = combine(
        calendarMonthsFlow.asSharedFlow(),
        getUserFlowUseCase().distinctUntilChanged(),
        symptomsDate,
        getLoggedSymptomsFlow(),
        CalendarLoadCoroutine(this)::invoke,
    ).flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Pairs the loaded data with the show flag; a change in either emits a new DialogViewState.
     */
    val showLoggedSymptomsDialog = combine(showSymptomsDialog, loggedSymptomsState) { show, data -> DialogViewState(data, show) }

    /**
     * Cold and private: it runs only while calendarState collects it. It recomputes whenever the
     * months, the logged symptoms, the dialog stage or the week config changes.
     */
    private val calendarMonths = run {
        // distinctUntilChanged drops a repeated DayOfWeek value, so an identical config does not
        // rebuild the months.
        val calendarConfig = stage<java.time.DayOfWeek>(getCalendarConfig()) { FlowStage(it, 2) }.distinctUntilChanged()
        combine(
            calendarMonthsFlow.asSharedFlow(),
            getLoggedSymptomsFlow(),
            stage<LocalDate?>(showLoggedSymptomsDialog) { FlowStage(it, 3) }.distinctUntilChanged(),
            calendarConfig,
            MonthLoadCoroutine(0, this)::invoke,
        ).flowOn(Dispatchers.Default)
    }

    /**
     * Stored under spotting_at; null means no spotting question is open.
     */
    val spottingAtState = savedStateFlow<LocalDate?>(savedStateHandle, "spotting_at", null)

    val spottingAtFlow = spottingAtState.asStateFlow()

    /** The spotting question shows: the calendar's controls wait for its answer. */
    val isSpottingActive = spottingAtFlow.map { it != null }

    /** The header's short loader after a save (null before any save). */
    val headerState = showSaveShortLoader.asStateFlow()

    /** The alert that the sheet shows (deleting the tapped day's pregnancy); null: none. */
    val alertState = MutableStateFlow<alert.AlertState?>(null)

    /**
     * One spare slot lets the non-suspending tryEmit go through while a collector is busy. A
     * second pending event is dropped.
     */
    val monthLayoutEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val debouncedMonthEvents = monthLayoutEvents.createPeriodicFlow(1000L)

    /**
     * The 10 ms debounce collapses bursts, such as the mode and the scroll index changing
     * together, into one view state. The cast is unchecked, so a DayStateCoroutine result of
     * another type fails only when it is read. The initial value mirrors calendarMode's default,
     * with empty data and the default config.
     */
    @Suppress("UNCHECKED_CAST")
    val calendarState = combine(
        calendarMode,
        calendarMonths,
        scrollIndex,
        getCalendarConfig(),
        showSaveShortLoader,
        DayStateCoroutine(0)::invoke,
    ).debounce(10L)
        .flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            CalendarViewState(
                if (calendarParams.editModeOnly) CalendarLayout.MonthEditing else CalendarLayout.MonthIdle,
                CalendarData(emptyList(), 0),
                CalendarConfig.DEFAULT,
                null,
                null,
            ),
        ) as StateFlow<CalendarViewState>

    init {
        // Edit-only screens load their cycles at once, behind the loading flag.
        if (calendarParams.editModeOnly) {
            launchWithLoading(block = CycleLoadCollector(this)::invoke)
        }

        // The cycle days pass on only while the calendar is not being edited.
        stage<List<CycleDayUiModel>>(
            stage<Any?>(
                combine(getCycleDaysUiModels(), calendarMode) { days, mode -> days to mode.isEditingState },
            ) { FlowStage(it, 0) },
        ) { FlowStage(it, 1) }.flowOn(Dispatchers.Default)
            .onEach(EmitListCoroutine(this)::run)
            .launchIn(viewModelScope)

        // A tapped day shows (or hides) its info; while editing, it toggles the day in the edit.
        stage<LocalDate>(refreshEvents) { DateFilterFlow(it, this, 0) }
            .onEach(SelectDayCoroutine(this)::run)
            .launchIn(viewModelScope)

        // SpottingLoadCollector emits into this outer flow. filterNotNull drops null results
        // before SpottingPredictionCollector sees them, and the whole chain runs on
        // Dispatchers.Default.
        flow<List<*>?> { stage<LocalDate>(refreshEvents) { DateFilterFlow(it, this@CalendarViewModel, 1) }.collect(SpottingLoadCollector(this, this@CalendarViewModel)) }
            .filterNotNull()
            .onEach { SpottingPredictionCollector(this)(it) }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        // Only switches between editing and not editing count, and only after 500 ms of quiet. For
        // example, MonthIdle to MonthEditing and back within 500 ms hands ScreenLoadCoroutine just
        // the last value, false.
        calendarMode.map { it.isEditingState }
            .distinctUntilChanged()
            .debounce(500L)
            .onEach(ScreenLoadCoroutine(this)::run)
            .launchIn(viewModelScope)

        // A preselected date runs DelayedFlagCoroutine only on first creation. Once
        // show_symptoms_dialog is saved, a restored screen skips it.
        if (calendarParams.preselectedDate != null && !savedStateHandle.contains("show_symptoms_dialog")) {
            launchWithLoading { DelayedFlagCoroutine(this@CalendarViewModel).run() }
        }
    }

    fun closeSymptomsDialog() {
        showSymptomsDialog.value = false
        // tryEmit never suspends; when the one-slot buffer is full, this close event is lost.
        monthLayoutEvents.tryEmit(CalendarCloseEvent(false))
        logEvent("calendar_view__close__click")
    }

    fun logEvent(
        eventName: String,
        vararg parameters: Pair<String, Any?>,
    ) {
        // Keys go in as source, then cycles, then the call's parameters, and later puts overwrite
        // earlier ones. For example, a parameter named element_source replaces source.
        val eventProperties = buildMap<String, Any?> {
            put("element_source", source)
            cycles?.let { putAll(it) }
            putAll(parameters)
        }

        analyticsManager.trackEvent(eventName, eventProperties)
    }

    fun logEventForDate(
        eventName: String,
        date: LocalDate,
        vararg parameters: Pair<String, Any?>,
    ): Job {
        // The returned Job lets callers wait for or cancel the logging that SpottingLogCoroutine
        // does for this date.
        return viewModelScope.launch(block = SpottingLogCoroutine(this, date, eventName, parameters))
    }

    suspend fun refreshCalendar() {
        // The cycle list is read before the edited dates are written, and that snapshot is what
        // SaveCycleEditCoroutine receives.
        val cycleList = cyclesUseCase().first()
        // Each built item is cast to CycleDay, so any other item type throws ClassCastException.
        // Pregnancy days are left out of the written dates.
        cycleSource?.let { edit ->
            val editedDates = edit.buildItems().map { it as CycleDay }
                .filter { it.phase != CycleDayType.Pregnancy }
                .map { it.date }
            updateMenstruationDatesUseCase(editedDates)
        }
        // Cleared even when there was no edit, so a second call writes nothing.
        cycleSource = null
        // Edit-only screens ask the layout to close, and the others return to MonthIdle. emit
        // suspends while a slow collector keeps the buffer full.
        if (params.editModeOnly) {
            monthLayoutEvents.emit(CalendarCloseEvent(true))
        } else {
            calendarMode.value = CalendarLayout.MonthIdle
        }
        // Launched separately, so refreshCalendar returns without waiting for the save.
        viewModelScope.launch(block = SaveCycleEditCoroutine(cycleList, this))
    }

    /**
     * Searches only the latest replayed list. Returns null when no list has been emitted yet or
     * the date is not in it.
     */
    fun findCycleByDate(date: LocalDate): CycleDay? {
        return calendarMonthsFlow.replayCache.firstOrNull()
            ?.firstOrNull { it.date == date }
            ?.cycleDay
    }

    /** Runs [upstream] through one of the calendar's decompiled collector stages ([FlowStage], [DateFilterFlow]). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> stage(upstream: Flow<*>, collector: (FlowCollector<Any?>) -> FlowCollector<Any?>): Flow<T> =
        flow<Any?> { (upstream as Flow<Any?>).collect(collector(this)) } as Flow<T>
}
