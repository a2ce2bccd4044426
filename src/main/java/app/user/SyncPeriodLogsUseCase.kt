/*
 * Makes the stored menstruation days match the dates the user selected. It reads every stored row
 * with a raw Room query. Selected dates are written as ADDED, and previously added dates that are
 * no longer selected are written as DELETED and unsynced. Then it queues the health log sync
 * worker. If any date was selected, it also runs the first-cycle-log event use case and waits for
 * it.
 */
package app.user

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.work.WorkManager
import app.cycle.model.StatusFinder
import app.serialization2.DateConverters
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.cycle4.CycleRepository
import java.time.LocalDate
import state.ValueProcessor
import tech.torravel.mia.data.work.SyncHealthLogsWorker

class SyncPeriodLogsUseCase(
    private val periodRepository: CycleRepository,
    private val workManager: WorkManager,
    private val sendFirstCycleLogAppsflyerEventIfShould: ActionCReminderUseCase,
) : ValueProcessor<List<LocalDate>, Unit>() {
    override suspend fun execute(params: List<LocalDate>) {
        syncLogs(params)
    }

    suspend fun syncLogs(
        selectedDates: List<LocalDate>,
    ) {
        val database = (periodRepository.dbSource as AppLocalDataSource).database
        val menstruationQuery = RoomSQLiteQuery.acquire("SELECT * FROM menstruation", 0)
        val cursor = query(database, menstruationQuery, false, null)
        // The finally block closes the cursor and releases the query even if a row fails to read.
        val dates = try {
            val dateIndex = getColumnIndexOrThrow(cursor, "date")
            val statusIndex = getColumnIndexOrThrow(cursor, "status")
            val isSyncedIndex = getColumnIndexOrThrow(cursor, "is_synced")
            val days = ArrayList<Menstruation>(cursor.count)
            while (cursor.moveToNext()) {
                // A row with a null date aborts the whole read with an exception.
                val date = DateConverters.toLocalDate(if (cursor.isNull(dateIndex)) null else cursor.getLong(dateIndex))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
                // Any nonzero is_synced value reads as true.
                days.add(Menstruation(date, StatusFinder.findStatusByKey(cursor.getString(statusIndex)), cursor.getInt(isSyncedIndex) != 0))
            }
            days
        } finally {
            cursor.close()
            menstruationQuery.release()
        }
        // Only rows that are currently ADDED count; rows already DELETED are not written again.
        val addedDates = dates.filter { it.status == ChangeType.ADDED }
        val storedDates = addedDates
            .filter { !selectedDates.contains(it.date) }
            .map { it.copy(status = ChangeType.DELETED, isSynced = false) }
        // For example, stored ADDED days 1 and 2 with selected days 2 and 3 write day 2 as ADDED
        // with its old sync flag, day 3 as ADDED and unsynced, and day 1 as DELETED and unsynced.
        val menstruationDays = selectedDates.map { date ->
            Menstruation(
                date = date,
                status = ChangeType.ADDED,
                isSynced = addedDates.firstOrNull { it.date == date }?.isSynced ?: false,
            )
        } + storedDates

        periodRepository.dbSource.insertMenstruationDays(
            menstruationDays = menstruationDays
        )
        // The worker is queued even for an empty selection, so deletions still get synced.
        SyncHealthLogsWorker.enqueue(workManager)
        if (selectedDates.isEmpty()) return
        sendFirstCycleLogAppsflyerEventIfShould.dispatchAndAwait()
    }
}
