/*
 * Exposes the repository's observed CycleDay for one date as a flow. Null values pass through as
 * the repository emits them.
 */
package app.user

import kotlinx.coroutines.flow.flowOn
import app.cycle4.CycleRepository
import app.cycle.model.CycleDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate

class PeriodsByDateUseCase(
    private val periodRepository: CycleRepository
) : FlowProcessor<LocalDate, Flow<CycleDay?>>() {
     override fun run(params: LocalDate): Flow<CycleDay?>  {
        // flowOn moves only the upstream observeDay work to IO. Collectors keep their own
        // dispatcher.
        return periodRepository.observeDay(params).flowOn(Dispatchers.IO)
    }


}
