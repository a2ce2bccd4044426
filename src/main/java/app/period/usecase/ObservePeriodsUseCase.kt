/*
 * Exposes the repository's active-record stream as a Flow of nullable records.
 */
package app.period.usecase

import app.cycle4.CycleRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import pregnancy2.OvulationRecord
import state.ResourceSource

class ObservePeriodsUseCase @Inject constructor(
    private val periodRepository: CycleRepository,
) : ResourceSource<Flow<OvulationRecord?>>() {

    /**
     * Calling the use case as a function is the same as calling observe.
     */
    override fun invoke() = observe()

    /**
     * The active pregnancy, or null.
     */
    fun observe() = periodRepository.observeActivePregnancy()
}
