/*
 * Merges a CycleWindow into the record that the local data source returns for input.length, then
 * writes the result back. Each nullable field of the window keeps the stored value when it is
 * null, so only the dates and marker that are supplied overwrite it.
 */
package app.period.usecase

import app.cycle.model.ChangeType
import app.cycle.model.SyncableModel
import app.cycle4.CycleRepository
import app.coroutine2.AppLocalDataSource
import javax.inject.Inject
import state.ValueProcessor

class AddPeriodUseCase @Inject constructor(
    private val periodRepository: CycleRepository,
) : ValueProcessor<CycleWindow, Unit>() {

    override suspend fun execute(input: CycleWindow) {
        val workoutDataSource = periodRepository.dbSource as AppLocalDataSource
        // Returns early with no write when no record is found for input.length.
        val newPeriod = workoutDataSource.getPregnancy(input.length) ?: return
        // Both dates are turned into start-of-day date-times before they replace the stored
        // timestamps.
        val modifiedPeriod = newPeriod.copy(
            startedAt = input.startDate?.atStartOfDay() ?: newPeriod.startedAt,
            finishedAt = input.endDate?.atStartOfDay() ?: newPeriod.finishedAt,
            pregnancyStatus = input.marker ?: newPeriod.pregnancyStatus,
        )
        // The row is stored as an ADDED, unsynced change.
        val syncableModel = SyncableModel(
            model = modifiedPeriod,
            status = ChangeType.ADDED,
            isSynced = false,
        )
        workoutDataSource.updatePregnancy(syncableModel)
    }
}
