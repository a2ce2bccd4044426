/*
 * Switches the current user's goal to cycle tracking, deletes each pregnancy with a non-null id
 * from the first list the local source emits, then syncs cycle data.
 */
package app.period.usecase

import kotlinx.coroutines.flow.first

import app.coroutine2.AppLocalDataSource
import app.cycle4.CycleRepository
import app.cycle4.SessionSyncManager

import app.model2.PregnancyGoal

import state.ListState

public class CycleCheckTask(
    private val periodRepository: CycleRepository,
    private val userRepository: SessionSyncManager,
) : ListState() {

    override suspend fun computeNext(): Any? {
        val user = userRepository.getCurrentUser()
        // Without a current user the goal update is skipped, but the pregnancy deletions and the
        // sync below still run.
        if (user != null) {
            userRepository.applyUserUpdate(user.copy(mainUserGoal = PregnancyGoal.TrackCycle))
        }
        (periodRepository.dbSource as AppLocalDataSource).observePregnancies().first()
            .filter { it.id != null }
            .forEach { pregnancyRecord ->
                periodRepository.deleteEntryById(pregnancyRecord.id!!)
            }
        // The sync starts only after every deletion call has returned.
        periodRepository.syncCycleData()
        return Unit
    }

    override fun copyState(): CycleCheckTask {
        return this
    }
}
