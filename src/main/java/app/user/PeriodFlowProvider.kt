package app.user

import app.cycle4.CycleRepository
import app.cycle.model.Cycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import state.ResourceSource

class PeriodFlowProvider(private val periodRepository: CycleRepository) : ResourceSource<SharedFlow<List<Cycle>>>() {

    /**
     * Builds a new read-only view of cycleFlow on every call.
     */
    override fun invoke() = periodRepository.cycleFlow.asSharedFlow()
}
