package app.user

import app.cycle4.DradarioSyncRepository
import app.pills.Dradario
import state.ContextHolder

class DradarioStateUseCase(val dradarioRepository: DradarioSyncRepository): ContextHolder() {
    /**
     * A one-shot read that does not follow later dradario changes.
     */
    override suspend fun runAsync() = dradarioRepository.getActiveDradario()
}
