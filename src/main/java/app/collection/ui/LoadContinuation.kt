/*
 * Mirrors the saved status for id into isSavingState until that flow ends.
 */
package app.collection.ui

import kotlinx.coroutines.flow.emitAll


private suspend fun SaveContentViewModel.collectSavingState() {
    var flow = this.isContentSavedByIdFlow(id)
    this.isSavingState.emitAll(flow)
}
