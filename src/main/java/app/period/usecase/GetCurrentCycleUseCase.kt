/*
 * Returns the repository's latest entry, or null, through the base class's no-argument runAsync
 * entry point.
 */
package app.period.usecase

import app.cycle4.CycleRepository
import javax.inject.Inject
import pregnancy2.OvulationRecord
import state.ContextHolder

class GetCurrentCycleUseCase @Inject constructor(
    private val periodRepository: CycleRepository,
) : ContextHolder() {

    override suspend fun runAsync(): OvulationRecord? {
        return periodRepository.getLatestEntry()
    }
}
