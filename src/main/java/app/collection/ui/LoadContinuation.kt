package app.collection.ui

import app.util2.collectOrThrow

private suspend fun SaveContentViewModel.collectSavingState() {
    // The saved status for this contentId is collected into isSavingState.
    var flow = this.isContentSavedFlowUseCase(contentId)
    collectOrThrow(flow, this.isSavingState)
}
