package app.user

import app.cycle.model.DailyTipViewingLog
import app.cycle.model.PhaseDayTip
import app.coroutine2.AppLocalDataSource
import app.cycle4.ContentRepository
import app.data.model.DailyTipViewingLogEntity
import state.ValueProcessor
import java.time.LocalDate

class LogDailyTipViewUseCase(
        private val contentRepository: ContentRepository,
) : ValueProcessor() {

    override suspend fun execute(params: Any?) = logViewed(
            dailyTip = params as PhaseDayTip
    )

    suspend fun logViewed(dailyTip: PhaseDayTip) {
        val date = LocalDate.now().minusDays(2)
        DailyTipViewingLog(
                goal = dailyTip.userGoal,
                cyclePhaseKey = dailyTip.cyclePhase.key,
                phase = dailyTip.phaseDay,
                order = dailyTip.order,
                date = date,
        ).run {
            // localDataSource must be an AppLocalDataSource at runtime, otherwise the cast throws.
            val localDataSource = contentRepository.localDataSource as AppLocalDataSource
            // The entity stores the goal's key rather than the goal itself. Writing is an upsert,
            // not an insert.
            localDataSource.db.dailyTipViewingLogDao().upsert(
                    DailyTipViewingLogEntity(goal.key, cyclePhaseKey, phase, order, date)
            )
        }
    }
}
