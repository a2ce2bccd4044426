package calendar.screen

import kotlinx.coroutines.flow.FlowCollector

/** Runs each time the logged-symptoms sheet closes: the cycle's logged symptoms are read again. */
internal class CycleDetailsCollector(
    private val viewModel: CycleDetailsViewModel,
    private val kind: Int,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.loadSymptomDays()
    }
}
