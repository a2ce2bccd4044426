/*
 * Applies a sync plan to the local database in a fixed order: symptom logs, then menstruation
 * days, then tracker logs, with the additions in each group written before its deletions.
 */
package app.cycle4

import androidx.room.withTransaction
import app.coroutine2.AppLocalDataSource
import app.cycle.model.HealthLog

class ApplySyncPlanAction(private val syncContext: HealthRepository, private val syncPlan: HealthLog) {
    suspend operator fun invoke() {
        syncContext.dbDataSource.saveSymptomLogs(syncPlan.symptoms.added)
        val deletedSymptoms = syncPlan.symptoms.deleted
        // The cast throws ClassCastException unless the data source is an AppLocalDataSource, and
        // it is needed to reach the database for the transaction.
        val symptomsSource = syncContext.dbDataSource as AppLocalDataSource
        // If any deletion throws, withTransaction rolls back all the deletions in this batch, but
        // the additions saved above stay.
        symptomsSource.database.withTransaction {
            deletedSymptoms.forEach { symptomsSource.deleteSymptomLog(it) }
        }
        syncContext.dbDataSource.insertMenstruationDays(syncPlan.menstruation.added)
        syncContext.dbDataSource.deleteMenstruationDays(syncPlan.menstruation.deleted)
        syncContext.dbDataSource.saveTrackerLogs(syncPlan.trackers.added)
        val deletedTrackers = syncPlan.trackers.deleted
        val trackersSource = syncContext.dbDataSource as AppLocalDataSource
        trackersSource.database.withTransaction {
            deletedTrackers.forEach { trackersSource.deleteTrackerLog(it) }
        }
    }
}
