/*
 * Writes already-synced diffs into the local store for three kinds of record: symptom logs,
 * menstruation days and tracker logs, in that order. For each kind, added entries are stored
 * flagged as synced, then deleted entries are handled, all through one data source taken from the
 * repository.
 */
package app.cycle4

import app.calendar.draw.DayCellRenderer.withTransaction
import app.coroutine2.AppLocalDataSource
import app.coroutine2.InsertKeysCoroutine
import app.coroutine2.InsertSymptomsCoroutine
import app.cycle.model.Diff
import app.cycle.model.Menstruation
import app.tracking.model.TrackerLog
import quiz.SymptomLog

suspend fun syncAllRecords(
    holder: HealthRepository,
    dayLogs: Diff<SymptomLog>,
    taskItems: Diff<Menstruation>,
    trackerEntries: Diff<TrackerLog>
) {
    // The cast throws ClassCastException if the repository holds another data source type.
    val dataSource = holder.dbSource as AppLocalDataSource

    // 症状ログの同期
    val addedLogs = dayLogs.added.map {
        // Each added log is rebuilt with its shown fields kept and isSynced forced to true.
        SymptomLog(
            symptomId = it.symptomId,
            date = it.date,
            status = it.status,
            isSynced = true,
            createdAt = it.createdAt,
            updatedAt = it.updatedAt
        )
    }
    dataSource.saveSymptomLogs(addedLogs)
    // Deleted symptom logs go to a coroutine run by withTransaction on the data source's database,
    // after the added logs are saved.
    withTransaction(dataSource.database, InsertSymptomsCoroutine(dayLogs.deleted, null, dataSource))

    // 生理日の同期
    val addedPeriods = taskItems.added.map { it.copy(isSynced = true) }
    dataSource.insertMenstruationDays(addedPeriods)
    dataSource.deleteMenstruationDays(taskItems.deleted)

    // トラッカーログの同期
    val addedTrackers = trackerEntries.added.map {
        TrackerLog(
            trackerType = it.trackerType,
            date = it.date,
            value = it.value,
            status = it.status,
            isSynced = true,
            createdAt = it.createdAt,
            updatedAt = it.updatedAt
        )
    }
    dataSource.saveTrackerLogs(addedTrackers)
    // Deleted tracker entries are handled the same way as deleted symptom logs.
    withTransaction(dataSource.database, InsertKeysCoroutine(trackerEntries.deleted, null, dataSource))
}
