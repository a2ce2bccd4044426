package app.cycle

import Jd.UpdateTrackerLogCallable
import Kd.AppLocalDataSource
import P3.b_2
import app.cycle.model.ChangeType
import app.cycle4.HealthRepository
import app.tracking.model.TemperatureType
import java.time.LocalDate
import state.ValueProcessor

class DeleteHealthLogsUseCase(private val healthLogsRepository: HealthRepository) :
    ValueProcessor() {
    override suspend fun execute(cycle: Any?): Any? {
        // Any argument other than a LocalDate throws ClassCastException.
        return deleteLogsForDate(cycle as LocalDate)
    }

    suspend fun deleteLogsForDate(cycleStartDate: LocalDate) {
        val dao = (healthLogsRepository.dbSource as AppLocalDataSource).database.trackerLogDao()
        // The callable gets the DELETED change key and the BBT temperature type key for the given
        // date.
        val callable = UpdateTrackerLogCallable(
            dao,
            ChangeType.DELETED.key,
            TemperatureType.BBT.key,
            cycleStartDate,
        )
        b_2.m(dao.db, callable)
    }
}
