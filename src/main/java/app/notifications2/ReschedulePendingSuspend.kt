package app.notifications2

import app.flow2.FeedbackState

/**
 * This only hides the feedback state; it runs nothing else.
 */
internal suspend fun ReschedulePendingSuspend(feedbackState: FeedbackState) {
  feedbackState.hide()
}
