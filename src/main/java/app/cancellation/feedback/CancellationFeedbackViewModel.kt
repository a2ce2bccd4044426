/*
 * Holds the feedback text and turns user actions into analytics events and a single leave-screen
 * Event. Text edits go straight into textState, which viewState mirrors; every other action passes
 * through actionChannel and throttleFirst(500L) into processAction on Dispatchers.Default. The
 * screen receives Events through events.
 */
package app.cancellation.feedback

import analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel as BaseViewModel
import app.user.UserSyncUseCase as CancellationFlowWasShown
import app.user.OrderTrackingUseCase as GetCancellationFlowAnalyticsParamsMap
import nordevex.CycleDataSource as GrowthBookProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.compose.util.createPeriodicFlow as throttleFirst

internal class CancellationFeedbackViewModel(
    nordeVex: GrowthBookProvider,
    private val analyticsManager: AnalyticsManager,
    private val getCancellationFlowAnalyticsParamsMap: GetCancellationFlowAnalyticsParamsMap,
    private val cancellationFlowWasShown: CancellationFlowWasShown,
) : BaseViewModel() {

    private val textState = MutableStateFlow("")
    /**
     * One buffer slot and no replay: if the slot is still full, tryEmit returns false and the
     * action is lost.
     */
    private val actionChannel = MutableSharedFlow<ViewAction>(extraBufferCapacity = 1)
    val viewState: StateFlow<CancellationFeedbackViewState> = textState
        .map { CancellationFeedbackViewState(it) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            CancellationFeedbackViewState.EMPTY,
        )

    /**
     * No replay, so an Event emitted while nothing is collecting is not kept for a later
     * collector.
     */
    private val eventChannel = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val events: SharedFlow<Event> = eventChannel.asSharedFlow()

    init {
        actionChannel
            .throttleFirst(500L)
            .onEach(::processAction)
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    fun dispatch(action: ViewAction) {
        // InputChange skips actionChannel, so keystrokes are stored at once and never pass through
        // throttleFirst.
        if (action is InputChange) {
            textState.value = action.text
        } else {
            actionChannel.tryEmit(action)
        }
    }

    private suspend fun processAction(action: ViewAction) {
        when (action) {
            ViewAction.Licence -> {
                eventChannel.tryEmit(Event.Licence)
            }
            ViewAction.Submit -> {
                // Submit leaves the screen the same way as close, then logs the text as it stands
                // at that moment.
                eventChannel.tryEmit(Event.Licence)
                sendEvent(
                    "cancelletion_feedback__button__click",
                    mapOf("feedback_text" to textState.value),
                )
            }
            is InputChange -> Unit
            ViewAction.Load -> {
                sendEvent("cancelletion_feedback__scr__load", emptyMap())
                // onEach waits for this call, so the collecting coroutine handles no further
                // action until dispatchAndAwait returns.
                cancellationFlowWasShown.dispatchAndAwait()
            }
        }
    }

    private fun sendEvent(name: String, params: Map<String, Any?>) {
        launchWithLoading {
            // The shared parameters are added last, so if a key clashes they replace the caller's
            // value.
            val eventParams = buildMap {
                putAll(params)
                putAll(getCancellationFlowAnalyticsParamsMap())
            }
            analyticsManager.trackEvent(name, eventParams)
        }
    }
}
