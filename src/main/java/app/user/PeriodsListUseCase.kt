package app.user

import kotlinx.coroutines.flow.first
import app.cycle.model.Cycle
import app.cycle4.CycleRepository
import state.ContextHolder

class PeriodsListUseCase(private val periodRepository: CycleRepository) : ContextHolder() {
    override suspend fun runAsync(): List<Cycle?> {
        // Cycles that start in the future are dropped.
        return periodRepository.cycleFlow.first().filter { !it.startsInFuture }
    }
}
