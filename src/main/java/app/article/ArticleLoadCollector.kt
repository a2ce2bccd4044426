package app.article

import kotlinx.coroutines.flow.emitAll

// Mirrors the saved state of the given article into the view model.
internal suspend fun ArticleLoadCollector(
    viewModel: ArticleViewModel,
    articleId: String,
) {
    // Suspends for as long as the repository flow runs; cancel the caller to stop.
    viewModel.mutableIsSaved.emitAll(viewModel.isContentSavedByIdFlow(articleId))
}
