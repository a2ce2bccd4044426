package app.article

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll

// Forwards every value of the given flow into the view model's UI state.
internal suspend fun PageStateCollector(
    viewModel: ArticleViewModel,
    source: Flow<ArticleEvent>,
) {
    // Suspends until source completes; cancelling the caller stops the forwarding.
    viewModel.mutableUiState.emitAll(source)
}
