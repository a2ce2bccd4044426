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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.textinput.createTextDialogState
import cyvinia.menstruationtracker.fertilityapp.R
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
     * Holds EmailInputViewState.EMPTY until the combined email and loading flows produce their first
     * value.
     */
    val uiState = combine(emailState, loading) { email, isLoading -> EmailInputViewState(createTextDialogState(email, email.isValidEmail()), isLoading) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, EmailInputViewState.EMPTY)

    /** A request is in flight: the e-mail sheet stays open meanwhile. */
    val isSending: StateFlow<Boolean> get() = loading

    /** The screen's sheets, shown (true) or hidden: the e-mail sheet opens on export, the info sheet once the export is sent. */
    val emailSheetEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val emailSheetVisibility: SharedFlow<Boolean> = emailSheetEvents.asSharedFlow()
    val infoSheetEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val infoSheetVisibility: SharedFlow<Boolean> = infoSheetEvents.asSharedFlow()

    /** Whether each sheet shows, as the screen reports it (a swipe or a tap outside also hides one). */
    val emailSheetShown = MutableStateFlow(false)
    val infoSheetShown = MutableStateFlow(false)

    val closeEventsFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val closeEvents: SharedFlow<Unit> = closeEventsFlow.asSharedFlow()

    /** The message (a string resource) for each failed request. */
    val messages: Flow<Int> = error.filterNotNull().map {
        if (it == ExportError.TooManyRequests) R.string.alert_too_many_requests else R.string.common_err_something_went_wrong
    }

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
        // A sent export closes the e-mail sheet and shows the info sheet
        exportDone.onEach {
            emailSheetEvents.emit(false)
            infoSheetEvents.emit(true)
        }.launchIn(viewModelScope)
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
            is EmailInputAction.Send -> {
                emailChangeEvents.tryEmit(action)
            }
        }
    }

    /** The export screen's actions: back, export (asks for the address), and the info sheet's "got it". */
    fun onAction(action: ExportDataUiAction) {
        when (action) {
            ExportDataUiAction.NavigateUp -> closeEventsFlow.tryEmit(Unit)
            ExportDataUiAction.ExportClicked -> emailSheetEvents.tryEmit(true)
            ExportDataUiAction.CloseDialog -> infoSheetEvents.tryEmit(false)
        }
    }

    fun onEmailSheetVisibilityChanged(visible: Boolean) {
        emailSheetShown.value = visible
    }

    fun onInfoSheetVisibilityChanged(visible: Boolean) {
        infoSheetShown.value = visible
    }
}

/** What the export screen's e-mail sheet hands to [EmailInputViewModel.onAction]: the typed address, or send. */
sealed interface EmailInputAction {
    /** Send the export to the typed address. */
    data object Send : EmailInputAction

    companion object {
        fun EmailChanged(email: String): EmailInputAction = EmailInputUpdate(email)
    }
}

/** The export screen's actions. */
enum class ExportDataUiAction { NavigateUp, ExportClicked, CloseDialog }

/** Why an export request failed. */
enum class ExportError { TooManyRequests, SomethingWentWrong }
