/*
 * Builds the profile screen's state. The user-name flow, a selected-user flow and a loading flag
 * pass through combine with ComputeScreenStateCoroutine into uiState, which is shared on the
 * Default dispatcher. On creation it starts collecting resend-email requests that pass through
 * createPeriodicFlow, and it runs the resend use case for each one.
 */
package app.pregnancy

import base.LoadingViewModel
import analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import app.compose.util.createPeriodicFlow
import app.mainscreen.ComputeScreenStateCoroutine
import app.period.usecase.IsPeriodOverdueUseCase
import app.settings.state.SettingsRootViewState
import app.user.ResendConfirmationEmailUseCase
import app.user.HasPendingDradarioSyncUseCase
import app.user.UserNameFlowProvider
import app.user.UserSyncAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class ProfileViewModel(
    private val getUserFlow: UserNameFlowProvider,
    private val updateUser: UserSyncAction,
    private val analyticsManager: AnalyticsManager,
    private val resendConfirmationEmail: ResendConfirmationEmailUseCase,
    private val shouldShowDradarioTooltip: HasPendingDradarioSyncUseCase,
    private val isCreationOfNewPregnancyAllowed: IsPeriodOverdueUseCase,
) : LoadingViewModel() {

    /**
     * The one-slot extra buffer lets a non-suspending tryEmit succeed while the collector is busy.
     * With no replay, an event emitted while nothing collects is lost.
     */
    private val emailSendEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val debouncedEmailSendEvents = emailSendEvents.createPeriodicFlow(1000L)
    private val nameChangeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val debouncedNameChangeEvents = nameChangeEvents.createPeriodicFlow(1000L)
    private val navigationEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val navigationEventSender = navigationEvents.asSharedFlow()
    private val uiEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val uiEventSender = uiEvents.asSharedFlow()
    private val selectedUser = MutableStateFlow(null)
    private val isLoading = MutableStateFlow(false)
    /**
     * Moves the state combination (through flowOn) and the init collector off the main thread.
     */
    private val dispatcher = Dispatchers.Default
    /**
     * combine emits only after every source has emitted once, and each later change to any source
     * recomputes the state. getUserFlow is invoked once, here.
     */
    val uiState = combine(
        getUserFlow(),
        selectedUser,
        isLoading,
        ComputeScreenStateCoroutine(this)
    )
        .flowOn(dispatcher)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), SettingsRootViewState.EMPTY)

    init {
        launchWithLoading(context = dispatcher) {
            // collectLatest cancels an unfinished dispatchAndAwait when a newer event arrives, so
            // only the newest request runs to completion.
            debouncedEmailSendEvents.collectLatest {
                resendConfirmationEmail.dispatchAndAwait()
            }
        }
    }
}
