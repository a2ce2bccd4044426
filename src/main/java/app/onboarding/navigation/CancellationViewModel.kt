/*
 * Turns the screen's actions into analytics calls and navigation events. sendAction puts each tap
 * on actionChannel, and init runs that flow through createPeriodicFlow(500) on Dispatchers.IO in
 * viewModelScope. For each action, it launches an analytics call with the tracking parameters and,
 * if the action carries a CancellationEvent, emits that event on eventChannel. The screen reads
 * eventChannel as eventFlow.
 */
package app.onboarding.navigation

import kotlinx.coroutines.flow.flowOn as withContextChecked
import analytics.AnalyticsManager
import kotlinx.coroutines.flow.launchIn as launchCollect
import app.compose.util.createPeriodicFlow
import kotlinx.coroutines.flow.onEach
import app.user.OrderTrackingUseCase
import base.LoadingViewModel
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

    /**
     * With no replay, an event emitted while nothing collects is dropped. Once the single buffer
     * slot is full, emit suspends until the collector catches up.
     */
    val eventChannel: MutableSharedFlow<CancellationEvent> = MutableSharedFlow(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<CancellationEvent> = eventChannel.asSharedFlow()

    /**
     * sendAction uses tryEmit, so when the one buffer slot is still full, a further action is
     * dropped instead of waiting.
     */
    val actionChannel: MutableSharedFlow<CancellationTap> = MutableSharedFlow(extraBufferCapacity = 1)

    init {
        val periodicFlow = actionChannel.createPeriodicFlow(500)

        periodicFlow
            .onEach { action ->
                val eventName = action.eventName
                // The analytics call runs in its own coroutine so the event emit below does not
                // wait for it to finish.
                viewModelScope.launch {
                    analyticsManager.trackEvent(eventName, getCancellationFlowAnalyticsParams())
                }
                // ScreenShown has no event, so it is only tracked.
                action.event?.let { eventChannel.emit(it) }
            }
            .withContextChecked(Dispatchers.IO)
            .launchCollect(viewModelScope)
    }
    fun sendAction(action: CancellationTap) {
        actionChannel.tryEmit(action)
    }

    /** The screen's actions: each is tracked under its event name, and some lead to a [CancellationEvent]. */
    sealed class CancellationTap(val eventName: String, val event: CancellationEvent?) {
        object ScreenShown : CancellationTap("cancellation_amazon_screen_shown", null)
        object Close : CancellationTap("cancellation_amazon_close_clicked", CancellationEvent.Close)
        object Schedule : CancellationTap("cancellation_amazon_schedule_clicked", CancellationEvent.LearnMoreAboutPregnancyTests)
        object CancelSubClicked : CancellationTap("cancellation_amazon_cancel_sub_clicked", CancellationEvent.CancelSubscription)
    }
}

/** What the screen does after an action (NavigationEventCollector compares against these). */
enum class CancellationEvent { CancelSubscription, LearnMoreAboutPregnancyTests, Close }

/**
 * Lets the UI file refer to the action type by a shorter name.
 */
typealias StateEvent = CancellationViewModel.CancellationTap
