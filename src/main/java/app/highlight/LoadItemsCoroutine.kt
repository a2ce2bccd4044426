package app.highlight

import app.model2.PregnancyGoal
import shared.FlowBridge
import app.stories.Params
import storymodel.StoryHighlight

/**
 * Loads the highlights for [request] and publishes them as the view state.
 */
class LoadItemsCoroutine(
  val request: DataSource,
  val viewModel: HighlightsViewModel2,
) {
  suspend operator fun invoke() {
    when (request) {
      is StaticHighlight -> {
        // highlightIds must not be empty, because coerceIn(0, -1) throws. With 5 ids, a startIndex
        // of 9 becomes 4 and -2 becomes 0.
        val startIndex = request.startIndex.coerceIn(0, request.highlightIds.lastIndex)
        val stateFlow = viewModel.viewStateFlowSource
        val highlightIds = request.highlightIds
        val initialHighlights = viewModel.getInitialData.execute(
          Params(
            viewModel.savedHighlightIndex ?: startIndex,
            viewModel.savedStoryIndex ?: 0,
            highlightIds
          )
        )
        stateFlow.value = HighlightsViewState(highlightIds, initialHighlights)
      }

      is DailyHighlight -> {
        val user = viewModel.getUser.load()
        // For a pregnancy-tracking user nothing is published and the view state stays as it was. A
        // null user continues.
        if (user?.mainUserGoal == PregnancyGoal.TrackPregnancy) return
        val highlights: List<StoryHighlight> =
          FlowBridge.firstValue(FlowBridge.asSource(viewModel.highlightDate))
        val selectedId = request.highlightId
        // Start at the requested highlight, or else at the first one not yet watched.
        var startIndex = if (selectedId != null) {
          highlights.indexOfFirst { it.id == selectedId }
        } else {
          highlights.indexOfFirst { !it.watched }
        }
        // indexOfFirst gives -1 when nothing matches or the list is empty, so the start falls back
        // to 0.
        if (startIndex < 0) {
          startIndex = 0
        }
        val highlightIds = highlights.map { it.id }
        val allDailyHighlightIds = highlights.map { it.id }
        val params = Params(
          viewModel.savedHighlightIndex ?: startIndex,
          viewModel.savedStoryIndex ?: 0,
          allDailyHighlightIds
        )
        val stateFlow = viewModel.viewStateFlowSource
        val initialHighlights = viewModel.getInitialData.execute(params)
        stateFlow.value = HighlightsViewState(highlightIds, initialHighlights)
      }
    }
  }
}
