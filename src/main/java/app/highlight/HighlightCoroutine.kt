package app.highlight

import app.user.ContentViewed as HighlightWatched

/**
 * Reports that the highlight with [highlightId] has been watched.
 */
class HighlightCoroutine(
  val viewModel: HighlightsViewModel,
  val highlightId: String,
) {
  /**
   * Each call stores the watched mark again (today's date), so repeated calls report again.
   */
  suspend operator fun invoke() {
    viewModel.setHighlightWatched(HighlightWatched(highlightId))
  }
}
