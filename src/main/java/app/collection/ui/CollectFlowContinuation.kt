/*
 * Forwards every value of the given flow into savedStatusState, suspending until that flow
 * completes.
 */
package app.collection.ui

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.Flow

private suspend fun SaveContentViewModel.collectFlow(flow: Flow<ViewState>) {
    savedStatusState.emitAll(flow)
}
