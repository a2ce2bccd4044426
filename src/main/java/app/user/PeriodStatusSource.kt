package app.user

import app.calendar3.CycleDayUiModel
import app.calendar3.CycleDaysBuilder
import app.cycle4.CycleRepository
import app.ui.util.DispatcherHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import state.ResourceSource

/**
 * The calendar's day models of the repository's cycles (the calendar view model's
 * `getCycleDaysUiModels`), built by [CycleDaysBuilder] on the background dispatcher as
 * `app.config.FlowTransform` opcode 2 builds them.
 */
class PeriodStatusSource(
    private val periodRepository: CycleRepository
) : ResourceSource<Flow<List<CycleDayUiModel>>>() {
    override fun invoke(): Flow<List<CycleDayUiModel>> =
        periodRepository.cycleFlow.map { CycleDaysBuilder(it).build() }.flowOn(DispatcherHolder.background)
}
