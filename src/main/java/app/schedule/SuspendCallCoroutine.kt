package app.schedule

import app.flow2.FeedbackState

suspend fun SuspendCallCoroutine(channel: FeedbackState) {
    // Returns only once the channel reports idle.
    channel.awaitIdle()
}
