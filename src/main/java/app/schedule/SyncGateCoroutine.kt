package app.schedule

import app.flow2.FeedbackState
import app.model3.DialogViewState

suspend fun SyncGateCoroutine(
    primaryState: DialogViewState,
    secondaryState: DialogViewState,
    channel: FeedbackState
) {
    // Waits for busy while either dialog shows, otherwise for idle.
    if (primaryState.shouldShow || secondaryState.shouldShow) {
        channel.awaitBusy()
    } else {
        channel.awaitIdle()
    }
}
