package app.period.usecase

import app.cycle.model.ChangeType
import app.cycle.model.SyncableModel
import app.cycle4.CycleRepository
import app.coroutine2.AppLocalDataSource
import app.pregnancy.ui.toEntity
import javax.inject.Inject
import state.ValueProcessor

class AddPeriodUseCase @Inject constructor(
    private val periodRepository: CycleRepository,
) : ValueProcessor<CycleWindow, Unit>() {

    override suspend fun execute(input: CycleWindow) {
        // The cast throws unless dbSource is an AppLocalDataSource.
        val workoutDataSource = periodRepository.dbSource as AppLocalDataSource
        // Returns without writing anything when no pregnancy is found for input.length.
        val newPeriod = workoutDataSource.getPregnancy(input.length) ?: return
        // Each null input field keeps the stored value, and non-null dates become midnight of that
        // day.
        val modifiedPeriod = newPeriod.copy(
            startTime = input.startDate?.atStartOfDay() ?: newPeriod.startTime,
            endTime = input.endDate?.atStartOfDay() ?: newPeriod.endTime,
            category = input.marker ?: newPeriod.category,
        )
        // The row is stored as an ADDED, non-imported change and written directly through the DAO.
        val syncableModel = SyncableModel(
            itemData = modifiedPeriod,
            changeType = ChangeType.ADDED,
            isImported = false,
        )
        val periodDao = workoutDataSource.database.periodDao()
        periodDao.upsert(syncableModel.toEntity())
    }
}
