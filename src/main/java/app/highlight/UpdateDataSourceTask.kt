/*
 * Starts loading a data source into the view model on IO. It skips null sources, and sources equal
 * to the current one unless forced, and cancels the previous load first.
 */
package app.highlight

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class UpdateDataSourceTask(
    private val dataSource: DataSource?,
    private val viewModel: HighlightsViewModel,
    private val forceUpdate: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (dataSource == null) return
        if (dataSource == viewModel.eventSink && !forceUpdate) return
        // Set before launching, so a repeat call with the same source is skipped.
        viewModel.eventSink = dataSource
        viewModel.highlightSession?.cancel()
        viewModel.highlightSession = viewModel.launchWithLoading(
            context = Dispatchers.IO,
            block = { LoadItemsCoroutine(dataSource, viewModel)() },
        )
    }
}
