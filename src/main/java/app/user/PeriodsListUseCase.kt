package app.user

import kotlinx.coroutines.flow.first
import app.cycle.model.Cycle
import app.cycle4.CycleRepository
import app.util2.flowAdapter
import kotlinx.coroutines.flow.asStateFlow
import state.ContextHolder

class PeriodsListUseCase(private val periodRepository: CycleRepository) : ContextHolder<List<Cycle?>?>() {
    override suspend fun run(): List<Cycle?> {
        // Cycles that start in the future are dropped. A null entry throws at the `!!`.
        return periodRepository.cycles.asStateFlow().flowAdapter().first().filter { !it!!.getStartsInFuture() }
    }
}
