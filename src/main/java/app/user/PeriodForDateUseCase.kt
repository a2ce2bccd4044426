/*
 * Returns the first stored cycle whose range contains the given date, or null when no cycle covers
 * it or there are no cycles.
 */
package app.user

import app.cycle.model.Cycle
import app.cycle4.CycleRepository
import java.time.LocalDate
import state.ValueProcessor

class PeriodForDateUseCase(val periodRepository: CycleRepository) : ValueProcessor<LocalDate,Cycle?>() {
    override suspend fun execute(date: LocalDate): Cycle? {
        return periodRepository.getCycles().firstOrNull { it.containsDate(date) }
    }
}
