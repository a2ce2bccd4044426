/*
 * Supplies the ProcessedCycleState.DradarioState flow that ContentMapper builds from the
 * repository's cycle flow. Each invoke creates a new ContentMapper.
 */
package app.user

import app.config.ContentMapper
import app.cycle4.CycleRepository
import kotlinx.coroutines.flow.Flow
import state.ResourceSource

class PeriodFlowSource(
    private val periodRepository: CycleRepository
) : ResourceSource<Flow<ProcessedCycleState.DradarioState>>() {
    override fun invoke(): Flow<ProcessedCycleState.DradarioState> {
        return ContentMapper(periodRepository.cycleFlow, 10)
    }
}
