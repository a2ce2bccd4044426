package app.onboarding.navigation

import kotlinx.coroutines.flow.flowOn as withContextChecked
import analytics.AnalyticsManager
import kotlinx.coroutines.flow.launchIn as launchCollect
import app.compose.util.createPeriodicFlow
import app.course.ActionDispatchReference
import app.user.OrderTrackingUseCase
import base.LoadingViewModel
import app.chat3.ChatState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CancellationViewModel(
    val analyticsManager: AnalyticsManager,
    val getCancellationFlowAnalyticsParams: OrderTrackingUseCase
) : LoadingViewModel() {

    val eventChannel: MutableSharedFlow<ChatState> = MutableSharedFlow(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<ChatState> = eventChannel.asSharedFlow()

    /**
     * No replay and one buffer slot. tryEmit never suspends, so an action is dropped when the
     * buffer is full or when nothing is collecting yet.
     */
    val actionChannel: MutableSharedFlow<StateEvent> = MutableSharedFlow(extraBufferCapacity = 1)

    init {
        val periodicFlow = actionChannel.createPeriodicFlow(500)

        periodicFlow
            .ActionDispatchReference { action ->
                val eventName = action.eventName
                // Tracking runs in its own coroutine, so emitting the event never waits for it.
                viewModelScope.launch {
                    analyticsManager.trackEvent(eventName, getCancellationFlowAnalyticsParams())
                }
                eventChannel.emit(action.toEvent())
            }
            .withContextChecked(Dispatchers.IO)
            .launchCollect(viewModelScope)
    }
    fun sendAction(action: StateEvent) {
        actionChannel.tryEmit(action)
    }
}
