package app.user

import app.cycle4.CycleRepository
import state.ResourceSource

class PeriodFlowProvider(private val periodRepository: CycleRepository) : ResourceSource<Yb.o0_2<*>>() {

    /**
     * Builds a new wrapper around cycleFlow on every call.
     */
    override fun getPeriodData() = Yb.o0_2(periodRepository.cycleFlow)
}
