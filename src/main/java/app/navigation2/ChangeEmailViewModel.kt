package app.navigation2

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import app.compose.util.createPeriodicFlow
import app.ui.dialog.DialogComposables
import app.user.UpdateUserUseCase
import app.user.UserNameFlowProvider
import base.LoadingViewModel
import inputs.AlertState
import inputs.EmailInput
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import validation.isValidEmail

/**
 * View model for the change email screen.
 */
internal class ChangeEmailViewModel(
    email: String,
    private val changeEmail: UpdateUserUseCase,
    getUser: UserNameFlowProvider,
    private val analyticsManager: AnalyticsManager
) : LoadingViewModel() {

    /**
     * The cursor starts after the prefilled email, and validity is computed now so the first state
     * is already correct.
     */
    val emailInput = MutableStateFlow(
        EmailInput(
            TextFieldValue(email, selection = TextRange(email.length)),
            isEmailValid = email.isValidEmail()
        )
    )

    val passwordInput = MutableStateFlow(DialogComposables.createTextDialogState("", false))

    val alert = MutableStateFlow<AlertState?>(null)

    val sentTo = MutableStateFlow<String?>(null)

    /**
     * Started eagerly so currentUser.value holds the stored email before any input is checked; it
     * is null until the first emission.
     */
    val currentUser = getUser()
        .map { user -> user?.email }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val viewState = combine(
        emailInput,
        passwordInput,
        loadingFlow,
        alert,
        sentTo
    ) { emailValue, passwordValue, isLoading, displayAlert, emailSentTo ->
        ChangeEmailViewState(emailValue, passwordValue, isLoading, displayAlert, emailSentTo)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ChangeEmailViewState.INITIAL)

    /**
     * One buffer slot lets tryEmit hand off an event without suspending; if the slot is still
     * full, tryEmit returns false and the event is lost.
     */
    private val events = MutableSharedFlow<ChangeEmailEvent>(extraBufferCapacity = 1)

    // Screen events passed on with a 1000 ms window
    val debouncedEvents = events.createPeriodicFlow(1000L)

    fun handleAction(action: ScreenAction) {

        // Process the action and generate the corresponding output.
        when (action) {
            is EmailInputChanged -> {
                val textFieldValue = action.textFieldValue
                // An address equal to the current email counts as invalid.
                val isEmailValid = textFieldValue.text.isValidEmail() && textFieldValue.text != currentUser.value
                emailInput.value = EmailInput(textFieldValue, isEmailValid)
            }

            is PasswordInputChanged -> {
                passwordInput.value = DialogComposables.createTextDialogState(action.input, action.input.isNotBlank())
            }

            LocalRepository.BackClicked -> {
                wareSessionManager(isLoading = true) {
                    // Captured before the call so sentTo records the submitted address even if the
                    // field changes meanwhile.
                    val newEmail = emailInput.value.email
                    changeEmail(newEmail, passwordInput.value.text).fold(
                        onSuccess = {
                            analyticsManager.trackEmailChanged()
                            sentTo.value = newEmail
                        },
                        onFailure = { failure ->
                            alert.value = AlertState.from(failure)
                        }
                    )
                }
            }

            // Clears the alert set by a failed change.
            LocalRepository.DiscardUpdate -> alert.value = null
            // Back is ignored while a request is in flight.
            LocalRepository.BackRequested -> if (!isLoading.value) events.tryEmit(FirstItemContinuation.Back)
            LocalRepository.PasswordExpired -> events.tryEmit(FirstItemContinuation.SignIn)
            LocalRepository.PasswordRequest -> events.tryEmit(FirstItemContinuation.ResetPass)
            LocalRepository.ContinueClicked -> events.tryEmit(OpenPasswordInputScreen(emailInput.value.email))
        }
    }
}
