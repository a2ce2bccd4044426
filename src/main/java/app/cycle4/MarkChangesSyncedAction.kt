/*
 * Writes the result of an uploaded set of changes back to the local database, through the
 * repository's dbDataSource. Each of the three diffs is handled the same way: the added rows are
 * saved again marked as synced, and the deleted rows are removed. Symptom and tracker deletions go
 * one row at a time, while menstruation days are deleted in one call.
 */
package app.cycle4

import app.cycle.model.Diff
import app.cycle.model.Menstruation
import app.tracking.model.TrackerLog
import quiz.SymptomLog

/**
 * After the health-logs upload: the sent additions are stored again as synced, the sent deletions
 * leave the database.
 */
class MarkChangesSyncedAction(
    private val syncContext: HealthRepository,
    private val symptoms: Diff<SymptomLog>,
    private val menstruation: Diff<Menstruation>,
    private val trackers: Diff<TrackerLog>,
) {
    suspend operator fun invoke() {
        val dbSource = syncContext.dbDataSource
        // SymptomLog is built again from its constructor rather than copied. Every field is kept
        // except the fourth, which is passed as true.
        dbSource.saveSymptomLogs(symptoms.added.map { SymptomLog(it.symptomId, it.date, it.status, true, it.createdAt, it.updatedAt) })
        symptoms.deleted.forEach { dbSource.deleteSymptomLog(it) }
        dbSource.insertMenstruationDays(menstruation.added.map { it.copy(isSynced = true) })
        dbSource.deleteMenstruationDays(menstruation.deleted)
        dbSource.saveTrackerLogs(trackers.added.map { it.copy(isSynced = true) })
        trackers.deleted.forEach { dbSource.deleteTrackerLog(it) }
    }
}
