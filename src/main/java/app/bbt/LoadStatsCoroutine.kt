/*
 * Loads the free and pending highlights through the processor and stores both on the view model.
 */
package app.bbt

import app.user.HighlightFilter

private suspend fun loadStats(viewModel: SymptomsLogViewModel) {
    viewModel.freeHighlights = viewModel.processor.withDispatcher(HighlightFilter.Free)
    viewModel.pendingHighlights = viewModel.processor.withDispatcher(HighlightFilter.Pending)
}
