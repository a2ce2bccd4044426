package account.emailchange

import kotlinx.coroutines.Dispatchers

import analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import app.compose.util.createPeriodicFlow
import app.user.GetUserUseCase as GetUser
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import usecase.SendExportUserDataRequest
import validation.isValidEmail

class EmailInputViewModel(
    val getUser: GetUser,
    val sendExportUserDataRequest: SendExportUserDataRequest,
    val analyticsManager: AnalyticsManager
) : LoadingViewModel() {

    val emailState: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * One extra buffer slot lets tryEmit succeed without suspending while a collector is busy;
     * with no collector the event is dropped.
     */
    val tooManyRequestsEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val tooManyRequests: SharedFlow<Boolean> = tooManyRequestsEvents.asSharedFlow()

    val exportDoneEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val exportDone: SharedFlow<Boolean> = exportDoneEvents.asSharedFlow()

    val errorState: MutableStateFlow<ExportError?> = MutableStateFlow(null)
    val error: StateFlow<ExportError?> = errorState.asStateFlow()

    /**
     * Holds ExportUiState.Initial until the combined email and loading flows produce their first
     * value.
     */
    val uiState = combine(emailState, loading) { email, isLoading -> ExportUiState(email, email.isValidEmail(), isLoading) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, ExportUiState.Initial)

    val genericErrorEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val genericError: SharedFlow<Unit> = genericErrorEvents.asSharedFlow()

    val emailChangeEvents = MutableSharedFlow<EmailInputAction>(extraBufferCapacity = 1)

    init {
        // The user load goes through launchWithLoading; loading is one of the inputs to uiState.
        launchWithLoading(Dispatchers.IO) { loadEmail(this@EmailInputViewModel) }
        // Submit clicks are rate-limited to one per 500 ms before being handled
        emailChangeEvents.createPeriodicFlow(500L)
            .onEach { launchWithLoading(showLoading = true) { EmailSubmitCollector(this@EmailInputViewModel)(this) } }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * Updates replace the email at once; submit clicks go through emailChangeEvents so the rate
     * limit applies; other actions are ignored.
     */
    fun onAction(action: EmailInputAction) {
        when (action) {
            is EmailInputUpdate -> {
                emailState.value = action.emailInput
            }
            is SubmitClicked -> {
                emailChangeEvents.tryEmit(action)
            }
            else -> Unit
        }
    }
}

/** What the export screen hands to [EmailInputViewModel.onAction]. */
sealed interface EmailInputAction

/** Send the export to the typed address. */
data object SubmitClicked : EmailInputAction

/** Why an export request failed. */
enum class ExportError { TooManyRequests, SomethingWentWrong }

/** The export screen: the address the data goes to, whether it may be sent, and a request in flight. */
data class ExportUiState(val email: String, val isEmailValid: Boolean, val isLoading: Boolean) {
    companion object {
        val Initial = ExportUiState("", false, false)
    }
}
