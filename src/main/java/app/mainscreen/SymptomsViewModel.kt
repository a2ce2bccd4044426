package app.mainscreen

import analytics.AnalyticsManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.chat4.ChatSyncer
import app.chat4.CycleAnalyticsContextUseCase
import app.cycle.FertilityPredictor
import app.cycle.DaySymptomsUseCase
import app.cycle.HealthLogSyncScheduler
import app.cycle.SaveSymptomsUseCase
import app.cycle.model.CycleDay
import app.cycle4.CycleRepository
import app.model3.DialogViewState
import app.nps.NpsManager
import app.pills.PillDay
import app.pills.Wrapper
import app.ui.contraceptionpopup.DradarioPopupOption
import app.ui.contraceptionpopup.DradarioPopupViewState
import app.user.AlwaysFalseCheck
import app.user.ClearActionFlagUseCase
import app.user.DradarioFlowUseCase
import app.user.DradarioMapUseCase
import app.user.DradarioStateUseCase
import app.user.DradarioUseCase
import app.user.HasSymptomsUseCase
import app.user.HasPendingDradarioSyncUseCase
import app.user.IsDradarioReminderDue
import app.user.IsPreviewsReadyUseCase
import app.user.PeriodForDateUseCase
import app.user.PillReminderCheckUseCase
import app.user.RefreshUserUseCase2
import app.user.SavePrefUseCase
import app.user.ShouldShowPromptUseCase
import app.user.SymptomsSyncUseCase
import app.user.TypeOnlyParams
import app.user.UserDataUseCase
import base.LoadingViewModel
import home.ObserveContentUseCase
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.Job
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import tech.torravel.npscore.models.ShowAction

/**
 * The Today tab's view model: the symptoms sheet and popup, the chat call-to-action popup, the
 * dradario (contraception) popup and pill log dialog, and the analytics of the day. Written from
 * what the app/mainscreen files read; the rest of the Koin definition's use cases join it as they
 * come into the build.
 */
class SymptomsViewModel(
    val analyticsManager: AnalyticsManager,
    private val alwaysFalseCheck: AlwaysFalseCheck,
    private val shouldShowPromptUseCase: ShouldShowPromptUseCase,
    private val periodForDateUseCase: PeriodForDateUseCase,
    private val dradarioMapUseCase: DradarioMapUseCase,
    private val clearActionFlagUseCase: ClearActionFlagUseCase,
    private val savePrefUseCase: SavePrefUseCase,
    private val refreshUserUseCase: RefreshUserUseCase2,
    private val hasPendingDradarioSyncUseCase: HasPendingDradarioSyncUseCase,
    private val isDradarioReminderDue: IsDradarioReminderDue,
    private val userDataUseCase: UserDataUseCase,
    private val observeContentUseCase: ObserveContentUseCase,
    private val cycleAnalyticsContextUseCase: CycleAnalyticsContextUseCase,
    val workManager: WorkManager,
    /** Syncs a day's symptom log (the chatbot's symptom message). */
    val toggleSymptomLog: SymptomsSyncUseCase,
    private val daySymptomsUseCase: DaySymptomsUseCase,
    /** The NPS and rate-us manager whose actions the sheet shows (FlowCollectJob). */
    val npsManager: NpsManager,
    /** The popup sequence's use cases (HomeSyncSuspendLambda), under the names it reads below. */
    private val fertilityPredictor: FertilityPredictor,
    private val hasSymptomsUseCase: HasSymptomsUseCase,
    private val pillReminderCheckUseCase: PillReminderCheckUseCase,
    private val dradarioStateUseCase: DradarioStateUseCase,
    private val dradarioUseCase: DradarioUseCase,
    /** The pill log dialog's options (LogActionContinuation): a day's logs of other pill symptoms are removed. */
    val removeSymptomLogs: SaveSymptomsUseCase,
    val getActiveDradarioFlow: DradarioFlowUseCase,
    /** The chats list, where the chat popup's open control finds its symptom's chat (ChatCtaLoadAction). */
    val getChatsFlow: ChatSyncer,
    /** Queues the health logs' sync: the day's refresh after the pill log dialog ([LoadScreenStateLambda]) sends its pill. */
    val scheduleHealthLogsSync: HealthLogSyncScheduler,
    private val isPreviewsReadyUseCase: IsPreviewsReadyUseCase,
) : LoadingViewModel() {

    /** The day that the Today tab shows: today, or the day chosen on its week ([DateSelectionJob]). */
    val selectedDate = MutableStateFlow<LocalDate>(LocalDate.now())

    /** The shown day's day of its cycle (its number and phase); null until loaded or outside any cycle. */
    val todayCycleDay = MutableStateFlow<CycleDay?>(null)

    /** The titles of the symptoms logged on the shown day. */
    val todaySymptoms = MutableStateFlow<List<String>>(emptyList())

    /** The cycles, whose day of a chosen date the date selection reads. */
    val dayRepository: CycleRepository get() = periodForDateUseCase.periodRepository

    /** Where the date selection's loads run: they stop with the view model. */
    val screenScope: CoroutineScope get() = viewModelScope

    /** True while the first-session tooltips pause the popups. */
    var isPaused = false

    /** Set once the first empty symptom list was seen. */
    @JvmField
    var isInitialized = false

    var hasStartedPopups = false
    /** The popup sequence (HomeSyncSuspendLambda) ran while the main screen shows; a return to the Today tab does not run it again. */
    var hasRunPopupSequence = false
    var hasShownNpsSurvey = false
    var symptomsPopupShown = false
    var popupJob: Job? = null

    /** The chat call-to-action popup: [Shown] with its symptom, or [HiddenState]. */
    val sheetState = MutableStateFlow<ScreenState>(HiddenState.Instance)

    /** State of the chats sync work, waited for before the popup's chat is opened. */
    val chatPromoAction = MutableStateFlow<WorkInfo.State?>(null)

    /** True while the symptoms highlight is awaited. */
    val chatPromoState = MutableStateFlow(false)

    val pillReminderState = MutableStateFlow(false)
    val debugShowDialogState = MutableStateFlow(false)
    val navHostWithBottomNav = MutableStateFlow(false)

    val symptomsUi = MutableStateFlow(DialogViewState(null, false))
    /** The symptoms popup, under the name the day's refresh ([LoadScreenStateLambda]) reads. */
    val chatCtaState: MutableStateFlow<DialogViewState> get() = symptomsUi
    /** The pill log dialog (the dradario popup sheet): its [DradarioPopupViewState] and whether it shows. */
    val pillLogDialogState = MutableStateFlow(DialogViewState(DradarioPopupViewState.DEFAULT, false))
    /** The same dialog state, under the name its dismissal sets. */
    val popupDismissed: MutableStateFlow<DialogViewState> get() = pillLogDialogState

    @JvmField
    val requestId = MutableStateFlow(UUID.randomUUID().toString())
    @JvmField
    val sessionId = MutableStateFlow(UUID.randomUUID().toString())

    val cycleUpdateRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The home screen's events ([EventSet]), such as the NPS invitation's appointment link. */
    val loggedSymptomsRequests = MutableSharedFlow<SheetEvent>(extraBufferCapacity = 1)
    /** The same events, under the name the chat popup's chat request ([OpenChatDetails]) goes out on. */
    val requestSharedFlowJob: MutableSharedFlow<SheetEvent> get() = loggedSymptomsRequests

    /** A reload of the day state; the screen collects it. */
    val dayStateRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The contraception analytics parameters of the active plan. */
    val dradarioAnalyticsParams: DradarioMapUseCase get() = dradarioMapUseCase

    /** Today's cycle and user parameters that the chat popup's events carry. */
    val analyticsParamsProvider: CycleAnalyticsContextUseCase get() = cycleAnalyticsContextUseCase
    /** The same parameters, under the name the chats list request reads. */
    val getUserParametersForChatFeature: CycleAnalyticsContextUseCase get() = cycleAnalyticsContextUseCase

    /** The pill log prompt is never switched off. */
    val isPillLogPromptDisabled: AlwaysFalseCheck get() = alwaysFalseCheck

    /** The notification permission popup is due (Android 13+, from the second session on). */
    val shouldOpenPopupScreen: IsDradarioReminderDue get() = isDradarioReminderDue

    /** The popup sequence (HomeSyncSuspendLambda): today's logged symptom that the chat popup features. */
    val getSymptomForChatCTAPopup: FertilityPredictor get() = fertilityPredictor

    /** The symptom highlight's tooltip is due: the sequence signals [waitIfSymptomsHighlightsIsLoaded]. */
    val shouldWaitForSymptomsHighlights: HasSymptomsUseCase get() = hasSymptomsUseCase
    val waitIfSymptomsHighlightsIsLoaded = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** An active contraception whose taking-pill-date question was not asked yet. */
    val isProfileFieldMissing: HasPendingDradarioSyncUseCase get() = hasPendingDradarioSyncUseCase
    val isTakingPillDateAsked = MutableStateFlow(false)

    /** The contraception promotion popup is due (a first session, not on the pill); [debugShowDialogState] shows it. */
    val shouldShowDradarioPopup: PillReminderCheckUseCase get() = pillReminderCheckUseCase
    val isDradarioPopupShown: MutableStateFlow<Boolean> get() = debugShowDialogState

    var isNpsCheckSkipped = false
    val isNpsSurveyShown = MutableStateFlow(false)

    /** An active contraception; its pill day of a date. */
    val isTakingPill: DradarioStateUseCase get() = dradarioStateUseCase
    val getPillIntake: DradarioUseCase get() = dradarioUseCase

    /** The Today tab's events (the notification permission popup). */
    val events = MutableSharedFlow<MainScreenEvent>(extraBufferCapacity = 1)

    /** The NPS manager's actions (an NPS survey or rate-us) that the popup job hands on. */
    val popupEvents = MutableStateFlow<ShowAction?>(null)

    fun onSyncChatsWorkInfos(workInfos: List<WorkInfo>) {
        chatPromoAction.value = workInfos.firstOrNull()?.state
    }

    fun askTakingPillDate() {
        isTakingPillDateAsked.value = true
    }

    /** The Today screen's loading flag while a pill log option runs. */
    val symptomsUiState = MutableStateFlow(SymptomsUiState(false))

    /** Changed by the pill log dialog's "log period" option: a new request to log a period. */
    val emailActionState = MutableStateFlow<String?>(null)

    /** A pill log dialog option: the dialog closes, the option's work runs (LogActionContinuation), then the health logs' sync is queued and the day reloads. */
    suspend fun onPillLogOption(option: DradarioPopupOption) {
        val state = pillLogDialogState.value
        pillLogDialogState.value = state.copy(shouldShow = false)
        symptomsUiState.update { it.copy(isLoading = true) }
        LogActionContinuation(option, this, (state.data as DradarioPopupViewState).date).run()
        LoadScreenStateLambda(this)()
    }

    /** Whether the day's highlights (their previews) loaded within their timeout. */
    suspend fun waitIfSymptomsHighlightsIsLoaded(): Boolean = isPreviewsReadyUseCase.runWithDispatcher() as Boolean

    /** The symptoms popup opens the symptom highlight once: until it did, it may. */
    private var symptomHighlightWasOpenedFromModal = false
    fun shouldOpenSymptomsHighlightFromModal() = !symptomHighlightWasOpenedFromModal
    fun setSymptomHighlightWasOpenedFromModal() {
        symptomHighlightWasOpenedFromModal = true
    }

    /** A pill day's intake opens the pill log dialog for today. */
    suspend fun showPillLogPrompt(intake: Wrapper?) {
        if (intake is PillDay) AnalyticsLogSuspendLambda(this, LocalDate.now())(null)
    }

    /** The popup job: the NPS manager's actions become the popup events. */
    suspend fun showPopups() {
        npsManager.actions.filterNotNull().collect { popupEvents.value = it }
    }

    /** Loads the shown day's state: its cycle day (the stored periods' cycle) and its logged symptoms. */
    suspend fun loadDayState() {
        val date = selectedDate.value
        todayCycleDay.value = periodForDateUseCase.withDispatcher(date)?.cycleDays?.firstOrNull { it.date == date }
        todaySymptoms.value = loggedSymptoms(date)
    }

    /** The titles of the symptoms logged on [date]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loggedSymptoms(date: LocalDate) = daySymptomsUseCase.withDispatcher(date)["symptoms"] as List<String>

    fun reloadDayState() {
        dayStateRequests.tryEmit(Unit)
    }

    /** A tap on the selected tab scrolls [listState] back to its top. */
    fun onTabReselected(scope: CoroutineScope, selectedTab: State<HomeTab>, listState: LazyListState) {
        scope.launch { listState.animateScrollToItem(0) }
    }

    /** Hides the NPS sheet; [resetState] also starts the survey's state afresh. */
    fun dismissNpsAction(resetState: Boolean) {
        npsManager.actionState.value = null
        if (resetState) npsManager.npsState = npsManager.currentStateWithIndex()
    }

    /** Resets the dradario popup to its default content, hidden. */
    fun popupDismisser() {
        popupDismissed.value = DialogViewState(DradarioPopupViewState.DEFAULT, false)
    }

    suspend fun getDradarioAnalyticsParams(params: TypeOnlyParams): Map<String, Any> =
        dradarioMapUseCase.withDispatcher(params)

    /** Hides the promotion of the course named by [key]. */
    suspend fun setCoursePromotionShown(key: String) {
        savePrefUseCase.withDispatcher(key)
    }
}

/** The Today screen's state while a pill log option runs. */
data class SymptomsUiState(val isLoading: Boolean)
