/*
 * Looks up the CycleDay for one date in the cycle repository and returns whatever findDayByDate
 * gives, including null.
 */
package app.user

import app.cycle4.CycleRepository
import app.cycle.model.CycleDay
import java.time.LocalDate
import state.ValueProcessor

class GetPeriodUseCase(
    private val periodRepository: CycleRepository
) : ValueProcessor<LocalDate, CycleDay?>() {
    override suspend fun execute(date: LocalDate): CycleDay? =
        periodRepository.findDayByDate(date)
}
