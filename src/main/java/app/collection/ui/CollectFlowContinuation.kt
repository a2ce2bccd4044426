package app.collection.ui

import app.util2.collectOrThrow
import kotlinx.coroutines.flow.Flow

private suspend fun SaveContentViewModel.collectFlow(flow: Flow<ViewState>) {
    // savedStatusState is where openExpertLink and toggleSave read the loaded collection from.
    collectOrThrow(flow, savedStatusState)
}
