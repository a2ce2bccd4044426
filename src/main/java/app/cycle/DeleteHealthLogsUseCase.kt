/*
 * Runs an UpdateTrackerLogCallable with the DELETED change key, the BBT temperature key and a date
 * through Room. execute only forwards its date to deleteLogsForDate.
 */
package app.cycle

import androidx.room.CoroutinesRoom
import app.coroutine2.AppLocalDataSource
import app.data.dao.UpdateTrackerLogCallable
import app.cycle.model.ChangeType
import app.cycle4.HealthRepository
import app.tracking.model.TemperatureType
import java.time.LocalDate
import state.ValueProcessor

class DeleteHealthLogsUseCase(private val healthLogsRepository: HealthRepository) :
    ValueProcessor<LocalDate, Unit>() {
    override suspend fun execute(cycle: LocalDate) {
        return deleteLogsForDate(cycle)
    }

    suspend fun deleteLogsForDate(cycleStartDate: LocalDate) {
        // The cast throws ClassCastException when the data source is not an AppLocalDataSource.
        val dao = (healthLogsRepository.dbDataSource as AppLocalDataSource).database.trackerLogDao()
        val callable = UpdateTrackerLogCallable(
            dao,
            ChangeType.DELETED.key,
            TemperatureType.BBT.key,
            cycleStartDate,
        )
        // The true flag makes Room run the callable inside a transaction.
        CoroutinesRoom.execute(dao.database, true, callable)
    }
}
