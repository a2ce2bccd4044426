/*
 * Builds the first highlights view state and writes it to viewModel.viewStateFlowSource. A static
 * request uses its own id list with a clamped start index. A daily request returns early for users
 * tracking a pregnancy. Otherwise it waits for the first non-null highlights list and picks a
 * start from it. In both cases the view model's saved indices win over the computed start, and the
 * story index defaults to 0.
 */
package app.highlight

import app.model2.PregnancyGoal
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.stories.Params
import storymodel.StoryHighlight

/**
 * Loads the highlights for [request] and publishes them as the view state.
 */
class LoadItemsCoroutine(
  val request: DataSource,
  val viewModel: HighlightsViewModel,
) {
  suspend operator fun invoke() {
    when (request) {
      is StaticHighlight -> {
        // With 3 ids, initialIndex 7 becomes 2 and -1 becomes 0. With no ids, lastIndex is -1 and
        // coerceIn throws IllegalArgumentException for the empty range.
        val startIndex = request.initialIndex.coerceIn(0, request.highlightIds.lastIndex)
        val stateFlow = viewModel.viewStateFlowSource
        val highlightIds = request.highlightIds
        val initialHighlights = viewModel.getInitialData.execute(
          Params(
            initialPageIndex = viewModel.savedHighlightIndex ?: startIndex,
            initialStoryIndex = viewModel.savedStoryIndex ?: 0,
            highlightIds = highlightIds
          )
        )
        stateFlow.value = HighlightsViewState(highlightIds, initialHighlights)
      }

      is DailyHighlight -> {
        // A null user does not return here and loading continues.
        val user = viewModel.getUser.runWithDispatcher() as app.auth.model.UserProfile?
        if (user?.mainUserGoal == PregnancyGoal.TrackPregnancy) return
        val highlights: List<StoryHighlight> =
          viewModel.highlightsState.filterNotNull().first()
        val selectedId = request.initialId
        // Start at the requested highlight, or else at the first one not yet watched.
        var startIndex = if (selectedId != null) {
          highlights.indexOfFirst { it.id == selectedId }
        } else {
          highlights.indexOfFirst { !it.watched }
        }
        // indexOfFirst gives -1 when nothing matches, for example an unknown initialId or all
        // highlights watched, so the start falls back to 0.
        if (startIndex < 0) {
          startIndex = 0
        }
        val highlightIds = highlights.map { it.id }
        val allDailyHighlightIds = highlights.map { it.id }
        val params = Params(
          initialPageIndex = viewModel.savedHighlightIndex ?: startIndex,
          initialStoryIndex = viewModel.savedStoryIndex ?: 0,
          highlightIds = allDailyHighlightIds
        )
        val stateFlow = viewModel.viewStateFlowSource
        val initialHighlights = viewModel.getInitialData.execute(params)
        // Publishing replaces any earlier view state in the flow.
        stateFlow.value = HighlightsViewState(highlightIds, initialHighlights)
      }
    }
  }
}
