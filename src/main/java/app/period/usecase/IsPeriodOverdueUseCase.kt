/*
 * Reports whether more than 14 days have passed since the latest entry's finish date.
 */
package app.period.usecase

import app.cycle4.CycleRepository
import javax.inject.Inject
import state.ContextHolder
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class IsPeriodOverdueUseCase @Inject constructor(
    private val periodRepository: CycleRepository,
) : ContextHolder() {

    override suspend fun runAsync(): Boolean {
        // An absent entry counts as overdue, while an entry with no finish date is never overdue.
        val lastPeriod = periodRepository.getLatestEntry() ?: return true
        val lastPeriodEndDate = lastPeriod.finishedAt?.toLocalDate() ?: return false
        val today = LocalDate.now()
        return when {
            lastPeriodEndDate.isAfter(today) -> false
            // Exactly 14 days after the finish is not yet overdue, and 15 days is. A finish date
            // in the future returns false above.
            ChronoUnit.DAYS.between(lastPeriodEndDate, today) > 14 -> true
            else -> false
        }
    }
}
