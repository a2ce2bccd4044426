package app.period.usecase

import app.cycle4.CycleRepository
import javax.inject.Inject
import model.OvulationRecord
import state.ValueProvider

class GetCurrentCycleUseCase @Inject constructor(
    private val periodRepository: CycleRepository,
) : ValueProvider<OvulationRecord?>() {

    override suspend fun runAsync(): OvulationRecord? {
        // Returns null when the repository has no latest entry, with no fallback.
        return periodRepository.getLatestEntry()
    }
}
