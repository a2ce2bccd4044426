/*
 * Holds the sign-in screen's state and runs e-mail and social sign-in. E-mail, password and
 * unmatched social credentials live in saved-state flows. These, the loading flag and the alert
 * are combined into one eagerly shared SignInViewState. Each sign-in goes through the sync use
 * case, then acceptGdpr records consent, refreshes the session and data source, and emits
 * SignedIn. Failures become alert values instead of exceptions, except cancellation, which is
 * rethrown.
 */
package signin

import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.errors.AccountNotFoundException
import app.auth.errors.InvalidCredentialsException
import app.auth.model.SocialAuthData
import base.LoadingViewModel
import app.cycles.SavedStateMutableFlow
import app.compose.util.createPeriodicFlow
import app.forms.AlertState
import app.session.UserSession
import app.state.savedStateFlow
import app.textinput.createTextDialogState
import app.user.EmailPasswordCredentials
import app.user.SocialAction
import app.user.SyncUserAfterSignInUseCase
import nordevex.CycleDataSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SignInViewModel(
	savedStateHandle: SavedStateHandle,
	initialEmail: String,
	private val onApplySubscriptionData: Boolean,
	private val onResetOfferings: Boolean,
	private val signInUseCase: SyncUserAfterSignInUseCase,
	private val analyticsManager: AnalyticsManager,
	private val nordeVex: CycleDataSource
) : LoadingViewModel() {
	/**
	 * Counts wrong-credential failures for the life of this view model. Nothing in this class
	 * resets it, so the third failure and every later one shows the forgot-password alert.
	 */
	var failedAttempts = 0
	val emailState: SavedStateMutableFlow<String> = savedStateFlow(savedStateHandle, "email", initialEmail)
	val passwordState: SavedStateMutableFlow<String> = savedStateFlow(savedStateHandle, "pass", "")
	val socialAuthState = MutableStateFlow<Any?>(null)

	val noUserForSocialCreds: SavedStateMutableFlow<SocialAuthData?> =
		savedStateFlow(savedStateHandle, "soc_auth", null)
	val displayAlert = MutableStateFlow<AlertState?>(null)
	/**
	 * Failures of a social sign-in provider, shown once each.
	 */
	val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
	/**
	 * Its one-slot buffer lets tryEmit in dismiss succeed while a collector is busy. When that
	 * slot is full, tryEmit returns false.
	 */
	val events = MutableSharedFlow<SignInEvent>(extraBufferCapacity = 1)
	val uiEvents: Flow<SignInEvent> = events.createPeriodicFlow(1000L)

	/**
	 * Eagerly starts collecting at once in viewModelScope, so uiState holds INITIAL only until the
	 * first combined value. Each field's second argument is whether its text is non-blank; for
	 * example, an e-mail of "  " gives false.
	 */
	val uiState: StateFlow<SignInViewState> = combine(
		loadingFlow,
		emailState,
		passwordState,
		noUserForSocialCreds,
		displayAlert
	) { isLoading, email, password, socialCreds, alert ->
		SignInViewState(
			emailInput = createTextDialogState(email, email.isNotBlank()),
			passwordInput = createTextDialogState(password, password.isNotBlank()),
			noUserForSocialCreds = socialCreds,
			isLoading = isLoading,
			displayAlert = alert,
			titleVariant = TitleVariant.Default
		)
	}.stateIn(
		viewModelScope,
		SharingStarted.Eagerly,
		SignInViewState.INITIAL
	)

	fun dismiss() {
		// A close request is ignored while loading.value is true, so the screen cannot be
		// dismissed during a sign-in request.
		if (!loading.value) {
			trackAction("close")
			events.tryEmit(SignInEvent.Close)
		}
	}

	/**
	 * The licence acceptance and the gdpr_accepted global parameter are recorded first, then the
	 * session and data source are refreshed. SignedIn is emitted last, so collectors see it only
	 * after both refreshes return.
	 */
	suspend fun acceptGdpr() {
		analyticsManager.onLicenceAccepted()

		analyticsManager.registerGlobalParams(
			mapOf(
				"gdpr_accepted" to true
			)
		)

		UserSession.getInstance().refresh()
		nordeVex.refresh()

		events.emit(SignInEvent.SignedIn)
	}

	fun trackAccountNotFound(accountNotFound: String) {
		val map = mapOf(
			"action" to accountNotFound,
			"screen_order" to 1
		)
		this.analyticsManager.trackEvent("account_notfound__any__click", map)
	}

	fun trackAction(action: String) {
		// onResetOfferings only picks which of two event names carries the action.
		val eventName = if (onResetOfferings)
			"ob_webapp_signin__any__click"
		else
			"welcome_back__any__click"

		val properties = mapOf("action" to action)
		analyticsManager.trackEvent(eventName, properties)
	}

	suspend fun signInWithEmail(
		email: String,
		password: String
	) {
		// acceptGdpr runs inside the same try block, so an exception thrown by it is handled by
		// the same catches as a failed sign-in.
		try {
			signInUseCase(EmailPasswordCredentials(email, password))
			acceptGdpr()
		} catch (e: InvalidCredentialsException) {
			// After the third wrong attempt the user is offered a password reset
			displayAlert.value = if (++failedAttempts >= 3)
				// For example, failedAttempts going 0→1 or 1→2 gives WrongCredentials, and 2→3
				// gives ForgotPassword.
				AlertState.ForgotPassword
			else
				AlertState.WrongCredentials
		} catch (e: CancellationException) {
			// Cancellation is rethrown so the coroutine still cancels. Without this catch, the
			// generic catch below would turn it into a NoConnection alert.
			throw e
		} catch (e: Exception) {
			displayAlert.value = AlertState.NoConnection
		}
	}

	suspend fun signInWithSocial(socialAuthData: SocialAuthData) {
		try {
			signInUseCase(SocialAction(socialAuthData))
			acceptGdpr()
		} catch (e: AccountNotFoundException) {
			// Without onApplySubscriptionData, the unmatched credentials are kept in saved state
			// and reach the view state through uiState. Otherwise a WrongSignInType alert is shown
			// instead.
			if (!onApplySubscriptionData) {
				noUserForSocialCreds.value = socialAuthData
			} else {
				displayAlert.value = AlertState.WrongSignInType
			}
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			displayAlert.value = AlertState.NoConnection
		}
	}
}
