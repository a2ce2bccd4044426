package app.mainscreen

import analytics.AnalyticsManager
import app.auth2.AuthenticatorRouter
import nordevex.CycleDataSource
import app.model2.PregnancyGoal
import app.user.OrderTrackingUseCase
import app.user.SaveLastViewedUseCase
import app.user.SyncUserOnSignInUseCase
import app.user.UserNameFlowProvider
import app.auth.model.UserProfile
import app.user.UserSyncUseCase
import base.LoadingViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal class MainScreenViewModel(
    private val subscribeToComingSoonCourse: SaveLastViewedUseCase,
    private val getUserFlow: UserNameFlowProvider,
    val analyticsManager: AnalyticsManager,
    nordeVex: CycleDataSource,
    val authManager: AuthenticatorRouter,
    val signUpUseCase: SyncUserOnSignInUseCase,
    val cancellationFlowAnalytics: OrderTrackingUseCase,
    private val cancellationFlowWasShown: UserSyncUseCase,
) : LoadingViewModel() {

    /**
     * A buffer of one lets tryEmit return without suspending.
     */
    private val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * The result of tryEmit in navigateTo is not checked, so a modal request is dropped when the
     * one-slot buffer is full.
     */
    val modalVisibilityRequests = MutableSharedFlow<MainScreenModalVisibilityAction>(extraBufferCapacity = 1)
    val navigationFlow: SharedFlow<MainScreenModalVisibilityAction> =
        modalVisibilityRequests.asSharedFlow()

    /**
     * One-shot screen events with no replay: anything emitted while no collector is subscribed is
     * lost.
     */
    val eventChannel = MutableSharedFlow<FallbackRepository>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<FallbackRepository> =
        eventChannel.asSharedFlow()

    /** Sign-in failures; the screen shows each (NavigationEventCollector's error kind). */
    val errorChannel = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)


    // ------------------------------------- State flows -------------------------------------

    private val viewState: StateFlow<UserProfile?> = getUserFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Null until the first action is set. Each new value re-runs the combined state.
     */
    private val actions = MutableStateFlow<MainScreenAction?>(null)
    /** Each action of the screen (MainScreenFunctionAdapter), handled even when it equals the last. */
    val actionEvents = MutableSharedFlow<MainScreenAction>(extraBufferCapacity = 1)

    // ------------------------------------- Local state -------------------------------------

    private val dispatcher = Dispatchers.IO

    val isCancellationPopupVisible = MutableStateFlow(false)

    // The goal of the user known so far, without waiting on the main thread for a stored user
    private val userGoal =
        // Falls back to TrackCycle until the user flow emits or when the user has no goal.
        viewState.value?.mainUserGoal ?: PregnancyGoal.TrackCycle

    /**
     * Eagerly started at construction. The seed carries the goal read above; the user flow's goal
     * follows.
     */
    val userGoalState: StateFlow<MainScreenViewState> = combine(
        actions,
        loading,
        getUserFlow(),
    ) { action, loading, user ->
        // The course popup shows the course of the last pre-enroll action; the goal follows the user.
        MainScreenViewState(
            preEnrollToCoursePopupState = (action as? PreEnrollToCourse)?.course,
            isLoading = loading,
            userGoal = user.mainUserGoal ?: PregnancyGoal.TrackCycle,
        )
    }
        .flowOn(dispatcher)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            MainScreenViewState(
                preEnrollToCoursePopupState = null,
                isLoading = false,
                userGoal = userGoal
            )
        )

    // ------------------------------------- Constructor -------------------------------------

    init {
        // Each action sent through actionEvents is handled once; the state keeps the last one.
        actionEvents.onEach { actions.value = it; handleAction(it) }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }


    // ------------------------------------- Internal functions -------------------------------------

    private suspend fun handleAction(viewAction: MainScreenAction) {
        when (viewAction) {
            SingleOutcome.Instance, SingleOutcomeAlt.Instance -> Unit

            OutcomeSet.Quinary -> navigateTo(EnrollmentStep.PreEnroll)

            is PreEnrollToCourse -> {
                // The subscription comes first. If this suspend call throws, tracking and
                // navigation are skipped.
                try {
                    subscribeToComingSoonCourse(viewAction.course.id)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    return
                }
                analyticsManager.trackEvent(
                    "courses__coming_soon_popup__subscribe",
                    mapOf(
                        "element_id" to viewAction.course.id,
                        "main_user_goal" to viewState.value?.mainUserGoal?.key,
                    )
                )
                navigateTo(EnrollmentStep.PreEnroll)
            }

            OutcomeSet.Primary -> {
                launchWithLoading { trackStateUpdate(this@MainScreenViewModel, "cancellation_modal__button__click") }
                navigateTo(EnrollmentStep.Cancellation)
                // The collector turns this event into OpenCancellationFlow through its
                // onResult callback.
                eventChannel.tryEmit(OpenCancellationFeedbackNotification.Instance)
            }

            OutcomeSet.Secondary -> navigateTo(EnrollmentStep.Cancellation)

            OutcomeSet.Tertiary -> {
                launchWithLoading {
                    trackStateUpdate(this@MainScreenViewModel, "cancellation_modal__scr__load")
                }
                cancellationFlowWasShown.dispatchAndAwait()
                // The collector answers this event by cancelling every
                // SubscriptionCancellation notification.
                eventChannel.tryEmit(HideCancellationNotification.Instance)
            }

            is AuthorizeWith -> {
                // Authorization needs an Activity. Without one, the action is ignored and no
                // loading is shown.
                viewAction.activity ?: return
                launchWithLoading(showLoading = true) {
                    signIn(viewAction.provider, this@MainScreenViewModel) { authorize(this@MainScreenViewModel, viewAction) }
                }
            }

            // Senary and Quaternary both track "close". Only Senary also opens the auth modal and
            // starts the sign-up flow.
            OutcomeSet.Senary -> {
                navigateTo(EnrollmentStep.Auth)
                trackSignUpModalClick("close")
                eventChannel.tryEmit(OpenEmailSignUpNotification.Instance)
            }

            OutcomeSet.Quaternary -> {
                trackSignUpModalClick("close")
            }
        }
    }

    private fun navigateTo(modal: EnrollmentStep) {
        modalVisibilityRequests.tryEmit(MainScreenModalVisibilityAction(modal, false))
    }

    fun trackSignUpModalClick(buttonName: String) {
        analyticsManager.trackEvent("signup_modal__any__click", mapOf("action" to buttonName))
    }

    // ------------------------------------- Companion object -------------------------------------

    companion object {
        /**
         * Debounce window for refreshEvents, in milliseconds.
         */
        private const val REFRESH_INTERVAL_MS = 500L
    }
}
