package app.cycle

import app.cycle4.SymptomLogRepository
import app.ui.textfield.FlowDispatcher
import app.ui.util.DispatcherHolder
import app.util2.ensureDistinct
import app.util2.withContextChecked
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
