package app.user

import app.cycle4.CycleRepository
import kotlinx.coroutines.flow.Flow
import state.ResourceSource

class PeriodStatusSource(
    private val periodRepository: CycleRepository
) : ResourceSource<Flow<CycleState>>() {
    /**
     * The repository's cycleState is returned directly, with no mapping or dispatcher change.
     */
    override fun invoke(): Flow<CycleState> =
        periodRepository.cycleState
}
