/*
 * Holds the change-email screen's state and turns UI actions into state changes, a backend update
 * or one-shot navigation events. Four state flows (email input, password input, alert, sent-to
 * address) and the inherited loading flow are combined eagerly into one view state. Submit runs
 * the update inside launchWithLoading: success stores the address it was sent to, and failure sets
 * an alert. Navigation events go out through a shared flow and are passed on through
 * createPeriodicFlow.
 */
package app.navigation2

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import app.compose.util.createPeriodicFlow
import app.auth.model.ChangeEmailParams
import app.forms.AlertState
import app.textinput.createTextDialogState
import app.user.UpdateUserUseCase
import app.user.UserNameFlowProvider
import base.LoadingViewModel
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
     * The cursor starts at the end of the prefilled address. Initial validity checks the format
     * only; the comparison with the current address first happens on an edit.
     */
    val emailInput = MutableStateFlow(
        EmailInput(
            TextFieldValue(email, selection = TextRange(email.length)),
            isEmailValid = email.isValidEmail()
        )
    )

    val passwordInput = MutableStateFlow(createTextDialogState("", false))

    val alert = MutableStateFlow<AlertState?>(null)

    val sentTo = MutableStateFlow<String?>(null)

    /**
     * Null until the provider emits, or while the user is null. Eager sharing lets handleAction
     * read .value synchronously.
     */
    val currentUser = getUser()
        .map { user -> user?.email }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Every source already holds a value, so INITIAL is replaced by the first combined state
     * almost at once.
     */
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
     * Replay is 0, so an event sent while nothing collects is lost. One buffer slot lets tryEmit
     * succeed without suspending; when the slot is full, tryEmit returns false and drops the
     * event.
     */
    internal val events = MutableSharedFlow<ChangeEmailEvent>(extraBufferCapacity = 1)

    // Screen events passed on with a 1000 ms window
    val debouncedEvents = events.createPeriodicFlow(1000L)

    fun trackScreenShown() {
        analyticsManager.trackEvent("change_email__scr__load", null)
    }

    fun handleAction(action: ScreenAction) {

        // Process the action and generate the corresponding output.
        when (action) {
            is EmailInputChanged -> {
                val textFieldValue = action.textFieldValue
                // For example, retyping the signed-in user's own address makes this false even
                // though the format passes.
                val isEmailValid = textFieldValue.text.isValidEmail() && textFieldValue.text != currentUser.value
                emailInput.value = EmailInput(textFieldValue, isEmailValid)
            }

            is PasswordInputChanged -> {
                passwordInput.value = createTextDialogState(action.input, action.input.isNotBlank())
            }

            ChangeEmailAction.Submit -> {
                launchWithLoading(showLoading = true) {
                    // Read when the coroutine runs, so it is the text present at that moment.
                    val newEmail = emailInput.value.email
                    // Any thrown failure becomes an alert through AlertState.from instead of
                    // propagating.
                    runCatching { changeEmail(ChangeEmailParams(newEmail, passwordInput.value.value)) }.fold(
                        onSuccess = {
                            analyticsManager.trackEvent("change_email__any__success", null)
                            sentTo.value = newEmail
                        },
                        onFailure = { failure: Throwable ->
                            alert.value = AlertState.from(failure)
                        }
                    )
                }
            }

            // Dismissing the alert and closing the sheet both clear the alert.
            ChangeEmailAction.DismissAlert, ChangeEmailAction.SheetClosed -> alert.value = null
            // Back is ignored while a request is loading.
            ChangeEmailAction.Back -> if (!loading.value) events.tryEmit(ChangeEmailEvent.Back)
            ChangeEmailAction.SignIn -> events.tryEmit(ChangeEmailEvent.SignIn)
            ChangeEmailAction.ResetPassword -> events.tryEmit(ChangeEmailEvent.ResetPass)
            // The typed email is sent as it stands; isEmailValid is not checked here.
            ChangeEmailAction.Continue -> events.tryEmit(OpenPasswordInputScreen(emailInput.value.email))
        }
    }
}
