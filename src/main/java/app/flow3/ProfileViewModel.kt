package app.flow3

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import base.LoadingViewModel
import app.forms.AlertState
import profile.ModalVariant
import profile.ProfileViewState
import app.user.GetUserProfileFlowUseCase
import app.user.LogoutUseCase
import app.user.SubscriptionUrlProvider
import app.user.SyncUserOnSignInUseCase
import app.user.SyncUserUseCase
import app.user.ResendConfirmationEmailUseCase
import app.profile.ProfileEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel для экрана профиля и настроек.
 */
@OptIn(FlowPreview::class)
class ProfileViewModel(
        getUserFlow: GetUserProfileFlowUseCase,
        internal val signUpUseCase: SyncUserOnSignInUseCase,
        internal val logoutUseCase: LogoutUseCase,
        internal val resendConfirmationEmail: ResendConfirmationEmailUseCase,
        internal val getAuthUrlForUserCabinetUseCase: SubscriptionUrlProvider,
        internal val syncUserUseCase: SyncUserUseCase,
        val analyticsManager: AnalyticsManager
) : LoadingViewModel() {
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val eventsWithDelay = events.debounce(1000L)

    internal val isLoading = MutableStateFlow<Boolean>(false)
    internal val displayAlert = MutableStateFlow<AlertState?>(null)
    internal val modal = MutableStateFlow<ModalVariant?>(null)

    /** A failed sign-up with a sign-in service, for the screen to show. */
    val errorEvents = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    /** What the screen is told to do: leave after sign-out, go back, open the web cabinet. */
    val profileEvents = MutableSharedFlow<ProfileEvent>(extraBufferCapacity = 1)

    /**
     * Recomputed whenever any of the five sources changes. combine waits until each source has
     * emitted once, so EMPTY shows until then.
     */
    val viewState =
            combine(
                            getUserFlow(),
                            modal,
                            loading,
                            isLoading,
                            displayAlert
                    ) { user, modalVariant, loadingValue, subscribed, alert ->
                        ProfileStateBuilder(this)(user, modalVariant, loadingValue, subscribed, alert)
                    }
                    .flowOn(Dispatchers.IO)
                    .stateIn(
                            scope = viewModelScope,
                            // WhileSubscribed() — начать, когда есть коллектор
                            // 5000 - остановить обновление через 5 сек после закрытия экрана
                            // чтобы можно было закрыть и быстро открыть
                            started = SharingStarted.WhileSubscribed(5000),
                            initialValue = ProfileViewState.EMPTY
                    )

    init {
        viewModelScope.launch(block = ProfileLoadAction(this, null) as suspend CoroutineScope.() -> Unit)
        // Resend clicks within a second of each other send one e-mail.
        launchWithLoading { eventsWithDelay.collect { SendEmailLambda(this@ProfileViewModel)() } }
    }

    /** Asks for the confirmation e-mail again (the profile's resend action). */
    fun sendEmailConfirmation() {
        events.tryEmit(Unit)
    }

    /** Signs the user out (the sign-out modal's confirmation); the screen is told once it is done. */
    fun signOut() {
        launchWithLoading(showLoading = true) { SignOutLambda(this@ProfileViewModel)() }
    }

    /** Opens the web cabinet: the user is synced first, then the cabinet's sign-in address is fetched. */
    fun openCabinet() {
        launchWithLoading(showLoading = true) { OpenCabinetLambda(this@ProfileViewModel)(this) }
    }

    /**
     * Maps the modal type to its analytics event name. Since when is used as an expression, adding
     * a ModalVariant value requires a new branch here.
     */
    fun trackProfileAction(type: ModalVariant, action: String) {
        val event =
                when (type) {
                    ModalVariant.SIGN_UP -> "signup_modal__any__click"
                    ModalVariant.SIGN_OUT -> "signout_popup__any__click"
                    ModalVariant.EMAIL_SENT -> ""
                }

        analyticsManager.trackEvent(event, mapOf("action" to action))
    }

    /**
     * Sends the general profile click event with the given action label.
     */
    fun trackProfileClick(action: String) {
        analyticsManager.trackEvent("profile__any__click", mapOf("action" to action))
    }
}
