/*
 * Logs that a daily tip was viewed. The tip's goal, phase, day and order are copied into a
 * DailyTipViewingLog stamped with today's local date. That log is then reshaped into the entity
 * that the DAO's processItem stores.
 */
package app.user

import app.cycle.model.DailyTipViewingLog
import app.cycle.model.PhaseDayTip
import app.coroutine2.AppLocalDataSource
import app.cycle4.ContentRepository
import app.data.model.HighlightViewParams as DailyTipViewingLogEntity
import state.ValueProcessor
import java.time.LocalDate

class LogDailyTipViewUseCase(
        private val contentRepository: ContentRepository,
) : ValueProcessor<Any?, Unit>() {

    /**
     * The unchecked cast throws ClassCastException for null or any value that is not a
     * PhaseDayTip.
     */
    override suspend fun execute(params: Any?) = logViewed(
            dailyTip = params as PhaseDayTip
    )

    suspend fun logViewed(dailyTip: PhaseDayTip) {
        val date = LocalDate.now()
        // order becomes adviceIndex, and phaseKey stores cyclePhase.keyValue, not the phase object
        // itself.
        DailyTipViewingLog(
                userGoal = dailyTip.userGoal,
                cyclePhaseKey = dailyTip.cyclePhase.keyValue,
                phaseDay = dailyTip.phaseDay,
                adviceIndex = dailyTip.order,
                viewedAt = date,
        ).run {
            // dbDataSource must be an AppLocalDataSource at runtime, otherwise the cast throws.
            val localDataSource = contentRepository.dbDataSource as AppLocalDataSource
            // Only userGoal is reduced to its keyValue here; the other fields pass through
            // unchanged.
            localDataSource.database.dailyTipViewingLogDao().processItem(
                    DailyTipViewingLogEntity(userGoal.keyValue, cyclePhaseKey, phaseDay, adviceIndex, viewedAt)
            )
        }
    }
}
