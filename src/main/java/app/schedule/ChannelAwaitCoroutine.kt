package app.schedule

import app.flow2.FeedbackState

suspend fun ChannelAwaitCoroutine(channel: FeedbackState) {
    // Suspends until the channel reports idle, then returns.
    channel.awaitIdle()
}
