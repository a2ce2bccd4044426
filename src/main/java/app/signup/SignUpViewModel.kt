/*
 * Holds the sign-up screen's input, validation and submission state. Email and password sit in
 * flows keyed in the SavedStateHandle. They are combined with the submit alert and the inherited
 * loading flag into formState through buildPasswordState. UI intents arrive through handleAction,
 * and submit clicks pass through toastEvents and throttled(300) before submitSignUp runs in
 * viewModelScope. Navigation and account-exists results go out on actionEvents and are exposed
 * through throttled(1000) as navigationEvents.
 */
package app.signup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.forms.AlertState
import app.compose.util.createPeriodicFlow as throttled
import app.state.savedStateFlow as savedStateProperty
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import signup.EmailInputUpdate
import signup.NavigationEffect
import signup.PasswordInputUpdate
import signup.SignUpIntent
import signup.SignUpStaticAction
import signup.SignUpViewState
import base.LoadingViewModel
import app.user.SaveUserUseCase
import analytics.AnalyticsManager
import app.cycles.SavedStateMutableFlow

class SignUpViewModel(
    savedStateHandle: SavedStateHandle,
    internal val signUpWithEmail: SaveUserUseCase,
    internal val analyticsManager: AnalyticsManager,
) : LoadingViewModel() {

  internal val emailInput: SavedStateMutableFlow<String> =
      savedStateHandle.savedStateProperty("email_input", "")

  internal val emailState: StateFlow<String> = emailInput.asStateFlow()

  internal val passwordInput: SavedStateMutableFlow<String> =
      savedStateHandle.savedStateProperty("pass_input", "")

  internal val passwordState: StateFlow<String> = passwordInput.asStateFlow()

  internal val submitState: MutableStateFlow<AlertState?> = MutableStateFlow(null)

  /**
   * Eagerly starts the combine at construction, so formState holds a computed value before any
   * collector appears. The initial value is used only until the first combined emission.
   */
  val formState: StateFlow<SignUpViewState> = combine(
      emailState,
      passwordState,
      submitState,
      loading,
      ::buildPasswordState,
  ).stateIn(
      scope = viewModelScope,
      started = SharingStarted.Eagerly,
      initialValue = SignUpViewState.initial,
  )

  /**
   * With one extra buffer slot, tryEmit can hold one pending event for a slow collector. If that
   * slot is full, further emissions are not delivered.
   */
  internal val actionEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
  val navigationEvents = actionEvents.throttled(1000)

  val toastEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

  init {
    val throttledToast = toastEvents.throttled(300)
    // Each throttled submit launches its own coroutine, so a slow request does not hold up the
    // collector.
    throttledToast.onEach { viewModelScope.launch { submitSignUp() } }.launchIn(viewModelScope)
  }

  fun handleAction(action: SignUpIntent) {
    when (action) {
      // Sign-in and back are ignored while loading is true, so no navigation starts during a
      // request.
      SignUpStaticAction.SignInClick -> if (!loading.value) {
        analyticsManager.trackEvent("sign_up__any__click", mapOf("action" to "sign_in"))
        actionEvents.tryEmit(NavigationEffect.OpenSignIn)
      }

      SignUpStaticAction.BackClick -> if (!loading.value) {
        actionEvents.tryEmit(NavigationEffect.NavigateBack)
      }

      is EmailInputUpdate -> emailInput.value = action.newValue
      is PasswordInputUpdate -> passwordInput.value = action.newValue
      // Submit does not call submitSignUp directly; it signals toastEvents, whose collector in
      // init starts the request.
      SignUpStaticAction.SubmitClick -> toastEvents.tryEmit(Unit)
      // Setting submitState to null removes the alert from formState on the next combined
      // emission.
      SignUpStaticAction.DismissAlert -> submitState.value = null
    }
  }

  companion object {
    /**
     * \p{Lu} and \p{Ll} match Unicode upper-case and lower-case letters, so accented letters count
     * too.
     */
    @JvmField val UPPER_CASE_PATTERN = "\\p{Lu}".toRegex()
    @JvmField val LOWER_CASE_PATTERN = "\\p{Ll}".toRegex()
    @JvmField val DIGIT_PATTERN = "\\d".toRegex()
  }
}
