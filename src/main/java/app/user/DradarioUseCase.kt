package app.user

import kotlinx.coroutines.flow.first
import app.cycle4.DradarioSyncRepository
import app.pills.Wrapper
import java.time.LocalDate
import state.ValueProcessor

class DradarioUseCase(private val dradarioRepository: DradarioSyncRepository) :
    ValueProcessor<LocalDate, Wrapper?>() {
    override suspend fun execute(param: LocalDate): Wrapper? {
        val dradarioFlow = dradarioRepository.dradarioFlow
        // Use the cached value if there is one, otherwise wait for the flow to emit
        val calendar = dradarioFlow.replayCache.firstOrNull() ?: dradarioFlow.first()
        // The date is forwarded to dayInfoFor unchanged, using whichever calendar
        // was found above.
        return calendar.dayInfoFor(param)
    }
}
