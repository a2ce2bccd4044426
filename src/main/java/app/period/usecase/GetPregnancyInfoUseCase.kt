/*
 * Assembles PregnancySettings, imported here as PregnancyInfo, from one snapshot of all stored
 * records, the active record and the latest entry. The active record's start date drives
 * CycleRepository.createDateRange. Its week, day, cycle index and end date fill the
 * PregnancyState, and that end date also serves as the maximum due date.
 */
package app.period.usecase

import app.cycle.model.CycleDayType
import app.cycle4.CycleRepository
import app.coroutine2.AppLocalDataSource
import app.cycles.epochMillisToDate
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import pregnancy2.PregnancySettings as PregnancyInfo
import pregnancy2.PregnancyState
import state.ContextHolder
import java.time.LocalDate

class GetPregnancyInfoUseCase @Inject constructor(
    private val periodRepository: CycleRepository,
) : ContextHolder() {

    override suspend fun runAsync(): PregnancyInfo? {
        val workoutDataSource = periodRepository.dbSource as AppLocalDataSource
        val allPeriods = workoutDataSource.observePregnancies().first()
        // Returns null when no record is active, even if other records exist.
        val activePeriod = periodRepository.observeActivePregnancy().first() ?: return null
        val pregnancyDateCalculator =
            CycleRepository.createDateRange(activePeriod.startedAt.toLocalDate())
        val endTime = periodRepository.getLatestEntry()?.finishedAt?.toLocalDate()
        // If the latest entry finished ten days ago, minDueDate is 271 days from now. Without a
        // latest entry or finish date, it is today.
        val newCycleDate = endTime?.plusDays(281) ?: LocalDate.now()
        val tenDays = pregnancyDateCalculator.endMillis.epochMillisToDate()
        // The phase defaults to CycleDayType.Pregnancy when no day is found for today or the found
        // day's phase is null.
        val status = periodRepository.findDayByDate(date = LocalDate.now())?.phase ?: CycleDayType.Pregnancy
        val info = PregnancyState(
            pregnancy = activePeriod,
            currentWeek = pregnancyDateCalculator.week,
            currentDay = pregnancyDateCalculator.dayNumber,
            dueDate = tenDays,
            trimester = pregnancyDateCalculator.cycleIndex,
            currentPhase = status,
        )
        return PregnancyInfo(
            pregnancies = allPeriods,
            activePregnancy = info,
            minDueDate = newCycleDate,
            maxDueDate = tenDays,
            lastPregnancyEndDate = endTime,
        )
    }
}
