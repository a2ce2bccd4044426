package app.highlight

import events.HighlightWatched

/**
 * Reports that the highlight with [highlightId] has been watched.
 */
class HighlightCoroutine(
  val viewModel: HighlightsViewModel2,
  val highlightId: String,
) {
  /**
   * Each call sends one HighlightWatched event, so repeated calls report again.
   */
  suspend operator fun invoke() {
    viewModel.eventTracker.track(HighlightWatched(highlightId))
  }
}
