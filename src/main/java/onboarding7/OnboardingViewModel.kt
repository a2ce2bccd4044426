package onboarding7

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import base.LoadingViewModel
import app.compose.util.createPeriodicFlow
import onboarding.DueDateMethod
import onboarding.OnboardingStep
import app.model2.PregnancyGoal
import app.period.usecase.AddPeriodAction
import app.period.usecase.SyncPregnancyTask
import app.user.GetUserUseCase
import app.user.UserSyncAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.time.LocalDate

/**
 * View model of the pregnancy onboarding flow.
 *
 * The UI collects [readOnlyState], which emits [ViewState] objects with the loading status,
 * error message and the navigation flags of the current step.
 */
class OnboardingViewModel(
    @JvmField val savedStateHandle: SavedStateHandle,
    val createPregnancyUseCase: AddPeriodAction,
    val getUserUseCase: GetUserUseCase,
    val updateUserUseCase: UserSyncAction,
    val schedulePregnancySyncUseCase : SyncPregnancyTask,
    val analyticsManager: AnalyticsManager,
) : LoadingViewModel() {

    // Mutable StateFlow to hold the current view state. This is the single source of truth for the UI.
    // It's private to ensure that it can only be modified from within the ViewModel.
    private val _uiState = MutableStateFlow(
        ViewState(
            isLoading = false,
            error = null,
            content = null
        )
    )
    /**
     * Public, read-only version of `_uiState`.
     * The Composable UI observes this flow to get state updates.
     */
    val readOnlyState: StateFlow<ViewState> = _uiState.asStateFlow()

    // One-shot events from the UI and from the completion of the flow.
    @JvmField val backEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    /**
     * Exit and done events pass through createPeriodicFlow(600L), like the next and confirm
     * streams.
     */
    val debouncedBackEvents = backEvents.createPeriodicFlow(600L)

    /**
     * With one buffer slot, tryEmit from handleAction can succeed without suspending. A second
     * event arriving before the first is collected is dropped.
     */
    private val nextEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val confirmEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // Ordered steps of the onboarding flow.
    @JvmField val screens = OnboardingStep.entries.toTypedArray()

    // Restored from `savedStateHandle` when available, otherwise 0.
    @JvmField var currentScreenIndex = savedStateHandle.get<Int>(CURRENT_SCREEN_INDEX_KEY) ?: 0

    /**
     * Read from savedStateHandle so earlier choices survive process recreation; null until chosen.
     */
    var dueDateMethod: DueDateMethod? = savedStateHandle.get<DueDateMethod>(DUE_DATE_METHOD_KEY)
    var pregnancyStartDate: LocalDate? = savedStateHandle.get<LocalDate>(PREGNANCY_START_DATE_KEY)

    init {
        // CurrentScreenIndex must be a valid index into screens, or construction throws.
        val screen = screens[currentScreenIndex]
        _uiState.value = _uiState.value.copy(
            content = Content(
                progress = null,
                canGoBack = screen.canGoBack,
                showExit = screen.showExit,
                showBack = screen.showBack
            )
        )

        nextEvents
            .createPeriodicFlow(600L)
            .onEach(NavigateNext(this, null) as suspend (Unit) -> Unit)
            .launchIn(viewModelScope)

        // flowOn(Dispatchers.Main.immediate) applies to the upstream onEach, so NavigateBack runs
        // on the main thread, like NavigateNext.
        confirmEvents
            .createPeriodicFlow(600L)
            .onEach(NavigateBack(this, null) as suspend (Unit) -> Unit)
            .flowOn(Dispatchers.Main.immediate)
            .launchIn(viewModelScope)
    }

    /**
     * Public entry point for the UI to send actions to the ViewModel.
     * This follows the Unidirectional Data Flow (UDF) pattern.
     * @param action The action to process.
     */
    fun handleAction(action: ScreenKind) {
        // The first three kinds only emit events; the collectors started in init do the
        // navigation.
        when (action) {
            ScreenKinds.first -> backEvents.tryEmit(ExitEvent.INSTANCE)
            ScreenKinds.second -> confirmEvents.tryEmit(Unit)
            ScreenKinds.third -> nextEvents.tryEmit(Unit)
            // Save the chosen due date method
            is DueDateMethodChosen -> {
                // Written to savedStateHandle as well as the field so the choice is restored after
                // recreation.
                savedStateHandle[DUE_DATE_METHOD_KEY] = action.method
                dueDateMethod = action.method
            }
            // Save the chosen pregnancy start date
            is PregnancyStartDateChosen -> {
                // ScreenEffectCollector reads this date; if it is null, the flow exits without
                // saving.
                savedStateHandle[PREGNANCY_START_DATE_KEY] = action.date
                pregnancyStartDate = action.date
            }
        }
    }

    /**
     * Centralized event tracking logic.
     * Adds the common onboarding parameters to the event parameters.
     * @param event The name of the event to track.
     * @param params Additional parameters for the event.
     */
    fun trackEventWithParams(event: String, params: Map<String, Any?>) {
        // Screen_order is 1-based, so index 0 is reported as 1. Keys also present in params
        // override these, because the right-hand map of + wins.
        val commonParams = mapOf(
            "main_user_goal" to PregnancyGoal.TrackPregnancy.key,
            "screen_order" to currentScreenIndex + 1,
            "element_source" to "settings"
        )
        analyticsManager.trackEvent(event, commonParams + params)
    }

    /**
     * Convenience method for tracking an event with no additional parameters.
     * @param eventName The name of the event to track.
     */
    fun trackEventNoParams(eventName: String) {
        trackEventWithParams(eventName, mapOf())
    }


    /**
     * Updates the navigation flags of the current content from the current screen.
     */
    fun syncContentState() {
        // Only the three flags are replaced; progress keeps its current value.
        val screen = screens[currentScreenIndex]
        _uiState.value = _uiState.value.copy(
            content = _uiState.value.content?.let { content ->
                content.copy(
                    canGoBack = screen.canGoBack,
                    showExit = screen.showExit,
                    showBack = screen.showBack
                )
            }
        )
    }

    companion object {
        /**
         * These are keys into savedStateHandle; renaming one loses values saved under the old
         * name.
         */
        private const val CURRENT_SCREEN_INDEX_KEY = "CURRENT_SCREEN_INDEX_KEY"
        private const val DUE_DATE_METHOD_KEY = "DUE_DATE_METHOD_KEY"
        private const val PREGNANCY_START_DATE_KEY = "PREGNANCY_START_DATE_KEY"
    }
}
