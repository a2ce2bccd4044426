package app.flow3

import app.flow2.FeedbackState

class ActionJob(
    private val source: FeedbackState
) {
    /**
     * Dismisses without touching any variant state, unlike StateSyncJob.
     */
    suspend fun run() = source.dismissModal()
}
