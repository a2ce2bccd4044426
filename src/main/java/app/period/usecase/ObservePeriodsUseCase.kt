package app.period.usecase

import app.cycle4.CycleRepository
import app.ui.textfield.dispatchWithStatus
import javax.inject.Inject
import model.OvulationRecord
import state.ResourceSource

class ObservePeriodsUseCase @Inject constructor(
    private val periodRepository: CycleRepository,
) : ResourceSource<OvulationRecord?>() {

    /**
     * The active pregnancy may be null, and it is wrapped with status by dispatchWithStatus.
     */
    override fun observe() = periodRepository.observeActivePregnancy().dispatchWithStatus()
}
