package app.cycle4

import androidx.room.withTransaction
import app.coroutine2.AppLocalDataSource
import app.cycle.model.HealthLog

class ApplySyncPlanAction(private val syncContext: HealthRepository, private val syncPlan: HealthLog) {
    suspend operator fun invoke() {
        // Per category, additions are written before deletions; a failure in a later step does not
        // undo earlier ones.
        syncContext.dbSource.saveSymptomLogs(syncPlan.symptoms.added)
        val deletedSymptoms = syncPlan.symptoms.deleted
        val symptomsSource = syncContext.dbSource as AppLocalDataSource
        // Each deletion batch runs in one transaction, so a failure leaves none of that batch
        // deleted.
        symptomsSource.database.withTransaction {
            deletedSymptoms.forEach { symptomsSource.deleteSymptomLog(it) }
        }
        syncContext.dbSource.insertMenstruationDays(syncPlan.menstruation.added)
        syncContext.dbSource.deleteMenstruationDays(syncPlan.menstruation.deleted)
        syncContext.dbSource.saveTrackerLogs(syncPlan.trackers.added)
        val deletedTrackers = syncPlan.trackers.deleted
        val trackersSource = syncContext.dbSource as AppLocalDataSource
        trackersSource.database.withTransaction {
            deletedTrackers.forEach { trackersSource.deleteTrackerLog(it) }
        }
    }
}
