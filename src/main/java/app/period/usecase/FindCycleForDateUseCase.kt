/*
 * Finds the stored record that is active on a given date, or null if none is.
 */
package app.period.usecase

import app.cycle4.CycleRepository
import app.coroutine2.AppLocalDataSource
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import pregnancy2.OvulationRecord
import state.ValueProcessor
import java.time.LocalDate

class FindCycleForDateUseCase @Inject constructor(
    private val periodRepository: CycleRepository,
) : ValueProcessor<LocalDate, OvulationRecord?>() {

    override suspend fun execute(input: LocalDate): OvulationRecord? {
        val workoutDataSource = periodRepository.dbSource as AppLocalDataSource
        // first() suspends until the stream emits and then takes that one snapshot. find returns
        // the earliest matching record in list order.
        return workoutDataSource.observePregnancies().first().find { it.isActiveOn(input) }
    }
}
