package account.emailchange

import kotlinx.coroutines.Dispatchers

import analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import handlers.SubmitEventHandler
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
import model.ExportError
import usecase.FormStateTransform
import usecase.GetUser
import usecase.SendExportUserDataRequest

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
    val uiState = combine(emailState, loading, FormStateTransform(10, null))
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, Yb.y0_2.a, ExportUiState.Initial)

    val genericErrorEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val genericError: SharedFlow<Unit> = genericErrorEvents.asSharedFlow()

    val emailChangeEvents = MutableSharedFlow<EmailInputAction>(extraBufferCapacity = 1)

    init {
        // The user load goes through launchWithLoading; loading is one of the inputs to uiState.
        launchWithLoading(Dispatchers.IO, block = UserLoadTask(this))
        // Submit clicks are rate-limited to one per 500 ms before being handled
        V3.c_2.d0(SubmitEventHandler(8, this), app.compose.util.L_2.W(emailChangeEvents, 500L))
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
