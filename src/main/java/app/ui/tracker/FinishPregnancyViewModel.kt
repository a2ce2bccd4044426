/*
 * Holds the state of the multi-step finish-pregnancy flow: the finish type, end date, goal and
 * current step index. The type, date and index are mirrored into SavedStateHandle so they can be
 * restored, but the goal is not. onAction turns UI actions into state changes, analytics events
 * and signals on events, nextStepEvents and closeEvents. updateNavigation maps the step at
 * currentScreenIndex into the navigation part of uiStateFlow. FinishPregnancyFlow later reads this
 * state and the exposed use cases to perform the final write.
 */
package app.ui.tracker

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import androidx.lifecycle.SavedStateHandle

import app.navigation3.FinishPregnancyTypePickerDestination

import java.time.LocalDate

import kotlin.Unit
import kotlin.collections.mapOf

import app.compose.util.createPeriodicFlow

import app.user.GetUserUseCase
import app.user.SymptomsSyncUseCase
import app.user.UserSyncAction

import analytics.AnalyticsManager
import base.LoadingViewModel
import app.navigation.pickers.FinishPregnancyType
import finishsteps.FinishStep
import app.period.usecase.GetPregnancyInfoUseCase as GetPregnancyUseCase
import app.period.usecase.AddPeriodUseCase as EditPregnancyUseCase
import app.period.usecase.PregnancySyncScheduler as DeletePregnancyUseCase
import app.period.usecase.PeriodCheckTask as SyncPregnancyUseCase
import app.model2.PregnancyGoal
import pregnancy2.PregnancyState

class FinishPregnancyViewModel(
    private val openedFrom: String,
    userGoal: PregnancyGoal?,
    private val defaultFinishType: FinishPregnancyType?,
    internal val savedStateHandle: SavedStateHandle,
    val getPregnancyUseCase: GetPregnancyUseCase,
    val editPregnancyUseCase: EditPregnancyUseCase,
    val deletePregnancyUseCase: DeletePregnancyUseCase,
    val getUserUseCase: GetUserUseCase,
    val updateUserUseCase: UserSyncAction,
    val syncPregnancyUseCase: SyncPregnancyUseCase,
    val toggleSymptomLogUseCase: SymptomsSyncUseCase,
    private val analyticsManager: AnalyticsManager
) : LoadingViewModel() {

    internal val _uiState = MutableStateFlow(
        ViewState(false, null, null, FinishPregnancyTypePickerDestination, false)
    )
    val uiStateFlow: StateFlow<ViewState> = _uiState.asStateFlow()

    /**
     * tryEmit never suspends. With one slow collector, a single event waits in the buffer and
     * further ones are refused. With no collector, the event is discarded.
     */
    val events = MutableSharedFlow<Event>(extraBufferCapacity = 1)

    val debouncedEvents = events.createPeriodicFlow(600)

    val nextStepEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val closeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Kept only in memory, so after the state is restored it falls back to the constructor value.
     */
    var userGoal = userGoal

    /**
     * Rebuilt on Delete and on picking a birth or end type, always from the constructor goal and
     * defaultFinishType.
     */
    internal var finishSteps: List<FinishStep> = FinishStep.getFinishSteps(userGoal, defaultFinishType)

    internal var currentScreenIndex: Int =
        savedStateHandle[CURRENT_SCREEN_INDEX_KEY] ?: 0

    /**
     * A saved type takes precedence over the default passed in.
     */
    var finishType: FinishPregnancyType? =
        savedStateHandle[FINISH_PREGNANCY_TYPE_KEY] ?: defaultFinishType

    var finishDate: LocalDate? =
        savedStateHandle[FINISH_PREGNANCY_DATE_KEY]

    /**
     * Must be assigned before FinishPregnancyFlow reads it.
     */
    lateinit var pregnancy: PregnancyState

    init {
        launchWithLoading {
            LoadStateCoroutine()
        }
    }

    fun onAction(action: FinishPregnancyAction) {
        when (action) {
            FinishPregnancyAction.Back -> {
                // When the flow was opened from the health tracker, Back ends it at once without
                // touching the step index.
                if (openedFrom == "health_tracker") {
                    events.tryEmit(Finished)
                } else {
                    // Back from the first step leaves the flow; from a later one the index goes
                    // back one step before the host pops its nested back stack.
                    if (currentScreenIndex > 0) {
                        currentScreenIndex--
                        savedStateHandle[CURRENT_SCREEN_INDEX_KEY] = currentScreenIndex
                        updateNavigation()
                    }
                    // StepBack is emitted even at index 0, where the index is left unchanged.
                    events.tryEmit(StepBack)
                }
            }

            FinishPregnancyAction.Close -> {
                closeEvents.tryEmit(Unit)
            }

            FinishPregnancyAction.Delete -> {
                logEvent(
                    "delete_pregnancy_data__delete__click",
                    mapOf("element_source" to openedFrom)
                )
                // Confirming deletion hides the dialog, records the type, and drops the date
                // picker step, because deletion needs no end date.
                _uiState.value = _uiState.value.copy(showDeletePregnancyDialog = false)
                finishType = FinishPregnancyType.DELETE_PREGNANCY
                savedStateHandle[FINISH_PREGNANCY_TYPE_KEY] = finishType
                finishSteps = FinishStep.getFinishSteps(userGoal, defaultFinishType)
                    .filterNot {
                        it == FinishStep.FinishPregnancyDatePicker
                    }
                nextStepEvents.tryEmit(Unit)
            }

            FinishPregnancyAction.Dismiss -> {
                // Only hides the dialog. finishType keeps the DELETE_PREGNANCY value that
                // FinishTypePicked already stored and persisted.
                _uiState.value = _uiState.value.copy(showDeletePregnancyDialog = false)
            }

            is FinishDatePicked -> {
                finishDate = action.finishDate
                savedStateHandle[FINISH_PREGNANCY_DATE_KEY] = action.finishDate
                val event = mapOf("element_source" to openedFrom)
                // The analytics name depends on the type picked earlier. Other types log nothing,
                // but the flow still advances.
                if (finishType == FinishPregnancyType.LOG_BIRTH) {
                    logEvent("birth_date__continue__click", event)
                } else if (finishType == FinishPregnancyType.LOG_PREGNANCY_END) {
                    logEvent("pregnancy_end_date__continue__click", event)
                }
                nextStepEvents.tryEmit(Unit)
            }

            is FinishTypePicked -> {
                savedStateHandle[FINISH_PREGNANCY_TYPE_KEY] = action.finishPregnancyType
                finishType = action.finishPregnancyType
                logEvent(
                    "pregnancy_end__any__click",
                    mapOf("action" to action.finishPregnancyType.key)
                )
                when (action.finishPregnancyType) {
                    FinishPregnancyType.LOG_BIRTH,
                    FinishPregnancyType.LOG_PREGNANCY_END -> {
                        // Restores the full list, bringing back the date picker step in case an
                        // earlier Delete removed it.
                        finishSteps =
                            FinishStep.getFinishSteps(userGoal, defaultFinishType)
                        nextStepEvents.tryEmit(Unit)
                    }

                    FinishPregnancyType.DELETE_PREGNANCY -> {
                        // Deletion only opens the confirmation dialog. Nothing advances until
                        // Delete or Dismiss arrives.
                        _uiState.value = _uiState.value.copy(showDeletePregnancyDialog = true)
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            is GoalPicked -> {
                logEvent(
                    "new_goal_after_pregnancy__any__click",
                    mapOf("action" to action.userGoal.key)
                )
                // finishSteps is not rebuilt here, so the step list keeps the goal it was built
                // from.
                userGoal = action.userGoal
                nextStepEvents.tryEmit(Unit)
            }
        }
    }

    fun logEvent(event: String, params: Map<String, Any>?) {
        analyticsManager.trackEvent(event, params)
    }

    fun updateNavigation() {
        // currentScreenIndex must lie within finishSteps, or this lookup throws.
        val currentStep = finishSteps[currentScreenIndex]

        _uiState.value = _uiState.value.copy(
            content = if (_uiState.value.content != null) {
                NavigationState(
                    canGoBack = currentStep.canGoBack,
                    showCloseIcon = finishSteps.indexOf(currentStep) == 0,
                    showBackIcon = currentStep.showBack,
                )
            } else {
                null
            }
        )
    }

    companion object {
        /**
         * These keys name the values that the constructor restores from SavedStateHandle.
         */
        private const val CURRENT_SCREEN_INDEX_KEY = "CURRENT_SCREEN_INDEX_KEY"
        private const val FINISH_PREGNANCY_TYPE_KEY = "FINISH_PREGNANCY_TYPE_KEY"
        private const val FINISH_PREGNANCY_DATE_KEY = "FINISH_PREGNANCY_DATE_KEY"
    }
}
