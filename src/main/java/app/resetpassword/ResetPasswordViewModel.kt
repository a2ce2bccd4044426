/*
 * Holds the typed e-mail, the address a reset was sent to and an alert in private flows. It
 * combines them with the loading flag into uiState through ResetPasswordStateBuilder. On creation
 * it runs ResetPasswordLoadAction under the loading wrapper. Submit sends the reset for the
 * current e-mail, then records that address on success or stores an alert on failure.
 */
package app.resetpassword

import analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import app.forms.AlertState
import app.forms.TextDialogState
import app.textinput.createTextDialogState
import app.user.UserLookupUseCase
import base.LoadingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import validation.isValidEmail

/** What the password reset screen hands to [ResetPasswordViewModel.onAction]. */
sealed class PasswordResetAction {
    /** Send the reset e-mail to the typed address. */
    data object Submit : PasswordResetAction()
}

/**
 * The password reset screen: the typed e-mail, and the address the reset e-mail went to once the
 * backend took the request.
 */
class ResetPasswordViewModel(
    private val sendResetPasswordEmail: UserLookupUseCase,
    val analyticsManager: AnalyticsManager,
) : LoadingViewModel() {
    private val email = MutableStateFlow("")
    /**
     * Null until a send returns without throwing.
     */
    private val emailSentTo = MutableStateFlow<String?>(null)
    /**
     * Set from a caught exception; nothing in this class clears it.
     */
    private val alert = MutableStateFlow<AlertState?>(null)

    /**
     * Eagerly starts collecting at construction, so uiState.value stays current without
     * subscribers. It reads Empty until every combined flow has emitted once.
     */
    @Suppress("UNCHECKED_CAST")
    val uiState: StateFlow<PasswordResetViewState> = combine(
        email.map { createTextDialogState(it, it.isValidEmail()) },
        loading,
        emailSentTo,
        alert,
        ResetPasswordStateBuilder(5, null) as suspend (TextDialogState, Boolean, String?, AlertState?) -> PasswordResetViewState,
    ).stateIn(viewModelScope, SharingStarted.Eagerly, PasswordResetViewState.Empty)

    /**
     * Property initializers and init blocks run in source order, so uiState is already built when
     * the load action starts.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        launchWithLoading(block = ResetPasswordLoadAction(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onAction(action: PasswordResetAction) {
        when (action) {
            is EmailInputChanged -> email.value = action.input
            // Submit turns on the loading flag for the call's duration.
            PasswordResetAction.Submit -> launchWithLoading(showLoading = true) {
                try {
                    sendResetPasswordEmail(email.value)
                    emailSentTo.value = email.value
                } catch (e: Exception) {
                    // Any Exception from the send becomes an alert instead of leaving the
                    // coroutine.
                    alert.value = AlertState.from(e)
                }
            }
        }
    }
}
