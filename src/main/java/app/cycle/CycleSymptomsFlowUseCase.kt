/*
 * Exposes the symptom logs of one day as a flow that drops consecutive equal emissions and runs
 * its upstream repository work on the DispatcherHolder.io dispatcher; run only forwards its date
 * to observeSymptoms.
 */
package app.cycle

import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import kotlinx.coroutines.flow.flowOn as withContextChecked
import app.cycle4.SymptomLogRepository
import app.ui.util.DispatcherHolder
import app.user.FlowProcessor as ThemeAttrs
import kotlinx.coroutines.flow.Flow
import quiz.SymptomLog
import java.time.LocalDate

class CycleSymptomsFlowUseCase(
    private val repository: SymptomLogRepository
) : ThemeAttrs<LocalDate, Flow<List<SymptomLog>>>() {
    override fun run(params: LocalDate) = observeSymptoms(params)

    // Distinct logs of the day
    fun observeSymptoms(params: LocalDate) =
        repository.observeLogsForDay(params).ensureDistinct()
            .withContextChecked(DispatcherHolder.io)
}
