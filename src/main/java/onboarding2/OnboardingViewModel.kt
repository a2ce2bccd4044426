package onboarding2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import app.onboarding7.ObDradarioData
import app.onboarding7.ObFlow
import app.onboarding7.ScreenData as ObFlowStep
import app.onboarding7.OnboardingScreen as ScreenData
import app.model3.ObUserData
import app.cycle.model.Interest
import app.serialization.ContextSource
import app.auth.model.SocialAuthData
import app.billing.ProductGroup
import app.user.CheckUserExistsUseCase
import app.user.ClearPrefsUseCase
import app.user.ProfileSyncUseCase
import app.user.PrefsReader
import app.user.SetAccessByAgeDeniedUseCase
import app.user.SubmitOnboardingUseCase
import app.user.SyncPeriodLogsUseCase
import app.user.UpdateDradarioAfterEditUseCase
import app.user.UserParams
import app.model2.CycleRegularity
import app.model2.DradarioType
import app.user.SyncUserOnSignInUseCase
import app.user.AnalyticsPropertiesSync
import notifications.ScheduleNotificationsTask
import base.LoadingViewModel
import onboarding5.ObRootViewState
import onboarding5.ProgressState
import onboarding5.NavigateTo
import onboarding5.OnboardingEvent
import onboarding5.OpenHome
import app.symptoms.lookup.LoadingStep
import app.state.savedStateFlow as savedMutableStateFlow
import navigation.NavDirection
import nav.args.loadingStepNavType
import navigation.Route
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.LocalDate
import compose.ProblemOption

/**
 * Onboarding state lives both in fields and in SavedStateHandle under fixed keys. Each setter
 * writes the handle before the field, so a recreated process rebuilds from the same keys.
 */
class OnboardingViewModel(
    internal val savedState: SavedStateHandle,
    internal val isUserExists: CheckUserExistsUseCase,
    internal val signUpAnonymouslyUseCase: ProfileSyncUseCase,
    internal val signUpUseCase: SyncUserOnSignInUseCase,
    internal val localeDataProvider: ContextSource,
    internal val isAccessByAgeDenied: PrefsReader,
    internal val setAccessByAgeDenied: SetAccessByAgeDeniedUseCase,
    internal val scheduleNotifications: ScheduleNotificationsTask,
    internal val analyticsManager: AnalyticsManager,
    internal val restorePurchase: AnalyticsPropertiesSync,
    internal val getObFlow: SubmitOnboardingUseCase,
    internal val updateMenstruationDatesAfterEdit: SyncPeriodLogsUseCase,
    internal val createDradario: UpdateDradarioAfterEditUseCase,
    internal val setNotificationPermissionWasRequested: ClearPrefsUseCase
) : LoadingViewModel() {
    /**
     * Falls back to ObUserData.EMPTY when nothing has been saved yet.
     */
    internal var userData: ObUserData = savedState.get<ObUserData>("ob_user_data") ?: ObUserData.EMPTY
    internal var dradarioData: ObDradarioData? = savedState.get<ObDradarioData>("ob_dradario_data")
    internal var socAuthData: SocialAuthData? = savedState.get<SocialAuthData>("soc_auth_data")
    internal val defaultQueue = listOf(ScreenData.Welcome, ScreenData.Gdpr, ScreenData.UserGoal)
    internal var flow: ObFlow? = savedState.get<ObFlow>("ob_flow")
    /**
     * The queue always starts with the three default screens. setFlow appends the flow's own
     * screens after them.
     */
    internal var queue: List<ScreenData> = savedState.get<List<ScreenData>>("ob_queue") ?: defaultQueue
    var hasLoaded = false
    private var loadingAnimationCompleted = false
    /**
     * Index into queue. It is persisted under "current_screen" each time it advances.
     */
    internal var currentScreen: Int = savedState.get<Int>("current_screen") ?: 0

    /**
     * Reading this before any assignment throws UninitializedPropertyAccessException.
     */
    lateinit var purchases: Set<ProductGroup>

    // Navigation events as single-time events
    internal val eventsChannel = MutableSharedFlow<OnboardingEvent>(extraBufferCapacity = 1)
    val eventsFlow = eventsChannel.asSharedFlow()

    private val currentStepState = MutableStateFlow<Route?>(null)

    private val progress = savedMutableStateFlow<ProgressState?>(savedState, "progress", null)
    private val canNavigateUp = savedMutableStateFlow(savedState, "can_navigate_up", false)
    private val canSkip = savedMutableStateFlow(savedState, "can_skip", false)
    internal val isLoadingState = MutableStateFlow(false)
    /** Raised when a step fails (the click handler's error branch); shown as the root state's error. */
    internal val hasError = MutableStateFlow(false)

    /**
     * The inner combine shows loading when either the base class loading or the local flag is
     * true. WhileSubscribed(5000) keeps the upstream running for 5 s after the last collector
     * leaves, for example across a configuration change.
     */
    val uiState = combine(
        currentStepState,
        combine(loading, isLoadingState) { loading, localLoading -> loading || localLoading },
        combine(progress, hasError, ::Pair), canNavigateUp, canSkip
    ) { step, loading, (progressState, error), navigateUp, skip ->
        ObRootViewState(step, loading, error, progressState, skip, navigateUp)
    }.flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ObRootViewState.EMPTY)

    /**
     * Continue taps are debounced by 700 ms in init, so a burst of taps advances only one screen.
     */
    private val continueEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    internal val delayedEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // Gaid dialog states
    private val showGaidDialog = savedMutableStateFlow(savedState, "show_gaid_dialog", false)
    val gaidDialogState = showGaidDialog.asStateFlow()
    /**
     * Persisted so the dialog is offered once, even after process recreation.
     */
    internal var gaidDialogWasShown: Boolean = savedState.get<Boolean>("show_gaid_dialog_was_shown") ?: false
    var isAcceptAllClicked = false

    /** The ad-ID popup's answer joins the answers that the sign-up sends, and the popup closes. */
    fun onGaidPermissionResult(result: GaidPermissionResult) {
        setUserData(userData.copy(adIdCollectionAgreed = result.granted))
        showGaidDialog.value = false
    }

    companion object {
        // Analytics events that should include age parameter
        val ageAnalyticsEvents = listOf(
            "ob_period_duration__scr__load",
            "ob_period_duration__next__click",
            "ob_period_duration__idk__click",
            "ob_age_lim__scr__load",
            "ob_age_lim__contact__click"
        )

        val _progressSteps = listOf(
            ScreenData.FirstLog,
            ScreenData.CycleDuration,
            ScreenData.PeriodDuration
        )
    }

    fun restorePurchases(purchases: Set<ProductGroup>) {
        launchWithLoading(
            showLoading = true,
            block = {
                restorePurchase.execute(purchases)
            }
        )
    }

    /**
     * Purchases are replaced only when a non-null set is passed. hasLoaded is set in onComplete, unless the
     * sign-up failed.
     */
    internal fun navigateToApp(newPurchases: Set<ProductGroup>?) {
        launchWithLoading(
            // An animation that ended before the account was made leaves now.
            onComplete = { if (!hasError.value) { hasLoaded = true; if (loadingAnimationCompleted) onLoadingAnimationCompleted() } },
            showLoading = true,
            block = {
                hasError.value = false
                newPurchases?.let { purchases = it }
                // A failed sign-up raises the error (the root's error sheet, whose retry comes back here).
                try {
                    signUpAnonymouslyUseCase.execute(userParams())
                } catch (error: Exception) {
                    if (error is CancellationException) throw error
                    OnboardingClickHandler(this@OnboardingViewModel, 1)(error)
                    return@launchWithLoading
                }
                // The first period logged in the onboarding is stored as the user's period days.
                userData.periodDays?.let { days -> updateMenstruationDatesAfterEdit(days.filterIsInstance<LocalDate>()) }
                // A pill user's answers (pack, intake week, reminder) become the pill plan, through the use case's
                // dispatcher: its period-log query may not run on the main thread.
                dradarioData?.let { createDradario(it) }
                scheduleNotifications()
            }
        )
    }

    /**
     * The sign-up request from the answers given so far: year of birth and goal must be set by
     * now; regularity and contraception go by their keys; purchases only once restored.
     */
    private fun userParams() = UserParams(
        yearOfBirth = checkNotNull(userData.yearOfBirth),
        mainUserGoal = checkNotNull(userData.mainUserGoal),
        defaultCycleLength = userData.defaultCycleLength,
        defaultPeriodLength = userData.defaultPeriodLength,
        defaultCycleRegularity = userData.defaultCycleRegularity?.let { r -> CycleRegularity.values().find { it.keyValue == r.analyticsKey } },
        haveEverPregnant = userData.haveEverPregnant,
        dradarioType = userData.dradario.firstNotNullOfOrNull { m -> DradarioType.values().find { it.keyValue == m.dradarioTypeKey } },
        conceiveTime = userData.conceiveTime,
        conceptionPlan = userData.conceptionPlanOption,
        pregnancyCheckup = userData.pregnancyCheckup,
        supplements = userData.supplements,
        symptoms = userData.symptoms,
        disorders = userData.disorders,
        healthIssues = userData.heathIssues,
        purchases = if (::purchases.isInitialized) purchases else null,
        interestingTopics = userData.contentTopics.map { it.analyticsKey },
        dischargeType = userData.dischargeType,
        dischargeColor = userData.dischargeColor,
        appImprovementConsentAgreed = userData.appImprovementConsentAgreed,
        adIdCollectionAgreed = userData.adIdCollectionAgreed,
        isFirstTimeDradario = dradarioData?.isFirstTime
    )

    /**
     * The shown flag is saved before the pause, so cancelling during the 100 ms still counts the
     * dialog as shown. The load event is tracked only after the pause.
     */
    internal suspend fun showGaidDialogAfterDelay() {
        showGaidDialog.value = true
        savedState["show_gaid_dialog_was_shown"] = true
        gaidDialogWasShown = true
        delay(100)
        analyticsManager.trackEvent("ads_tracking__popup__load", null)
    }

    init {
        viewModelScope.launch {
            if (!gaidDialogWasShown) {
                showGaidDialogAfterDelay()
            }
        }

        // The next screen of the queue is shown (showNextScreen counts it, saves it and navigates);
        // past the last one the user is signed up.
        continueEvents.debounce(700).onEach { showNextScreen() }.launchIn(viewModelScope)
        // Refreshes progress 600 ms after the last emission.
        delayedEvents.debounce(600).onEach { updateProgress() }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
    }

    fun findCurrentStep(): ObFlowStep? {
        val index = currentScreen
        // Indices inside the default screens have no ObFlowStep, so the method returns null for
        // them.
        if (index < 0 || index >= defaultQueue.size) {
            val screen = queue[currentScreen]

            // Returns null when no flow is set or no step matches the screen.
            return flow?.data?.find { it.screen == screen }
        }
        return null
    }

    fun retry() {
        // Retry reuses the continue path, so it shares the same debounce as taps.
        continueEvents.tryEmit(Unit)
    }

    /**
     * Set dradario data
     */
    @JvmName("saveDradarioData") // the property setter holds the plain JVM name
    internal fun setDradarioData(data: ObDradarioData?) {
        savedState["ob_dradario_data"] = data
        dradarioData = data
    }

    /**
     * Set user data
     */
    @JvmName("saveUserData")
    internal fun setUserData(data: ObUserData) {
        savedState["ob_user_data"] = data
        userData = data
    }

    /**
     * Set flow data
     */
    @JvmName("saveFlow")
    internal fun setFlow(data: ObFlow) {
        savedState["ob_flow"] = data
        flow = data
        // For example, a flow with screens A and B gives Welcome, Gdpr, UserGoal, A, B.
        // currentScreen is left unchanged.
        val newQueue = defaultQueue + data.data.map { it.screen }
        savedState["ob_queue"] = newQueue
        queue = newQueue
    }

    /**
     * The fixed keys are added after the caller's pairs, so on a key clash toMap keeps the fixed
     * values.
     */
    fun trackEvent(event: String, vararg additionalParams: Pair<String, Any?>) {
        val params = buildList<Pair<String, Any?>> {
            addAll(additionalParams)
            userData.mainUserGoal?.key?.let {
                add("main_user_goal" to it)
            }
            // Screen order is reported 1-based: index 0 is sent as 1.
            add("screen_order" to currentScreen + 1)

            if (event in ageAnalyticsEvents) {
                userData.yearOfBirth?.let { birthYear ->
                    val currentYear = LocalDate.now().year
                    // Age is computed from years alone, so before the birthday it exceeds the
                    // exact age by one.
                    add("age" to (currentYear - birthYear))
                }
            }
        }

        analyticsManager.trackEvent(event, params.toMap())
    }

    fun onTopicsSelected(topics: List<Interest>) {
        setUserData(userData.copy(contentTopics = topics))

        trackEvent(
            "ob_interesting_topics__next__click",
            "content_topics" to topics.map { it.analyticsKey }
        )
    }

    // Called when cycle regularity is selected
    fun onRegularitySelected(regularity: ProblemOption) {
        setUserData(userData.copy(defaultCycleRegularity = regularity))

        trackEvent(
            "ob_cycle_regularity__next__click",
            "cycle_regularity" to regularity.analyticsKey
        )
    }

    // Called when pregnancy status is selected
    fun onBeenPregnantSelected(hasBeenPregnant: Boolean) {
        setUserData(userData.copy(haveEverPregnant = hasBeenPregnant))

        trackEvent(
            "ob_been_pregnant__next__click",
            "has_been_pregnant" to hasBeenPregnant
        )
    }

    internal fun updateProgress() {
        // currentScreen must be a valid index into queue here.
        val currentScreenData = queue[currentScreen]

        // Update progress
        progress.value = if (currentScreenData.withProgress) {
            // For example, if the progress screens are A, B, C and the current screen is B, this
            // gives step 2 of 3. A duplicated screen takes its first position.
            val progressScreens = queue.filter { it.withProgress }

            ProgressState(
                value = progressScreens.indexOf(currentScreenData) + 1,
                maxValue = progressScreens.size
            )
        } else {
            // Screens without progress hide the bar.
            null
        }

        // Update interactivity
        canNavigateUp.value = currentScreenData.canReturnBack
        canSkip.value = currentScreenData.canSkip
    }

    /**
     * The loading screen's animation has ended: once the account is made (hasLoaded), the flow
     * leaves for the app.
     */
    fun onLoadingAnimationCompleted() {
        loadingAnimationCompleted = true
        if (hasLoaded) eventsChannel.tryEmit(OpenHome)
    }

    /**
     * The route goes through the single-slot event buffer and is lost if that slot is full.
     */
    fun showLoading(show: Boolean) {
        eventsChannel.tryEmit(
            NavigateTo(
                NavDirection(
                    "ob_loading_screen/" + loadingStepNavType.serializeValue(
                        if (!show) {
                            LoadingStep.CREATING_ACCOUNT
                        } else {
                            LoadingStep.LOADING_DATA
                        }
                    )
                )
            )
        )
    }

    /** Tracks the current step's screen load ("<step key>__scr__load", as the pill pack size screen's own event). */
    fun onScreenShown() = trackEvent(queue[currentScreen].key + "__scr__load")
}
