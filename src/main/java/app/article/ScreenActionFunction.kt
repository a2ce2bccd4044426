/*
 * Runs one of two view model actions picked by kind. Kind 0 ends reading tracking, and any other
 * value runs LibrarySaveTracker under launchWithLoading, but only while the state is
 * ArticleLoaded.
 */
package app.article


internal class ScreenActionFunction(val kind: Int, val viewModel: ArticleViewModel) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.trackReadingEnd()
            else -> {
                (viewModel.mutableUiState.value as? ArticleLoaded)?.let { currentState ->
                    viewModel.launchWithLoading(block = LibrarySaveTracker(viewModel, currentState))
                }
            }
        }
    }
}
