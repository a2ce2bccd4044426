package app.user

import androidx.work.WorkManager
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
    /**
     * Params are the full set of selected period dates and replace every stored ADDED date.
     */
    override suspend fun execute(params: List<LocalDate>) {
        syncLogs(params)
    }

    private suspend fun syncLogs(
        selectedDates: List<LocalDate>,
    ) {
        // Rows with any status other than ADDED are ignored below.
        val dates = (periodRepository.dbSource as AppLocalDataSource).database.menstruationDao()
            .getAllNoFlow()
            .map { entity ->
                Menstruation(
                    date = entity.date,
                    status = ChangeType.fromValue(entity.status),
                    isSynced = entity.isSynced,
                )
            }
        val addedDates = dates.filter { it.status == ChangeType.ADDED }
        // Stored dates no longer selected are marked DELETED and unsynced so the worker sends the
        // removal.
        val storedDates = addedDates
            .filter { !selectedDates.contains(it.date) }
            .map { it.copy(status = ChangeType.DELETED, isSynced = false) }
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
        // Enqueued even for an empty selection, since deletions still need syncing.
        SyncHealthLogsWorker.enqueue(workManager)
        // An empty selection logs no period, so no first-log event.
        if (selectedDates.isEmpty()) return
        sendFirstCycleLogAppsflyerEventIfShould.dispatchAndAwait()
    }
}
