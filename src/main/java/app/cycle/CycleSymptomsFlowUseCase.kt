package app.cycle

import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import kotlinx.coroutines.flow.flowOn as withContextChecked
import app.cycle4.SymptomLogRepository
import app.ui.textfield.FlowDispatcher
import app.ui.util.DispatcherHolder
import state.ThemeAttrs
import java.time.LocalDate

/**
 * Each call wraps a fresh flow for that date; nothing is cached or shared between calls.
 */
class CycleSymptomsFlowUseCase(
    private val repository: SymptomLogRepository
) : ThemeAttrs() {
    // Distinct logs of the day, transformed by the shared flow variant 15
    fun observeSymptoms(params: LocalDate) =
        FlowDispatcher(repository.observeLogsForDay(params).ensureDistinct(), 15, this)
            .withContextChecked(DispatcherHolder.io)
}
