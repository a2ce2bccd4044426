/*
 * Triggers a cycle data sync on the base class's dispatcher; dispatchAndAwait discards the Unit
 * returned.
 */
package app.period.usecase

import app.cycle4.CycleRepository

import state.ListState

public class PeriodCheckTask(
    private val periodRepository: CycleRepository,
) : ListState() {

    override suspend fun computeNext(): Any? {
        periodRepository.syncCycleData()
        return Unit
    }

    override fun copyState(): PeriodCheckTask {
        return this
    }
}
