/*
 * Each computeNext call runs the repository's syncContraceptions once and returns nothing.
 */
package app.user

import app.cycle4.DradarioSyncRepository
import state.ListState

class SyncCycleUseCase(
    private  val repository: DradarioSyncRepository,
) : ListState() {
    override suspend fun computeNext() {
        repository.syncContraceptions()
    }
}
