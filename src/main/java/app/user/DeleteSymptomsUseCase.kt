package app.user

import app.coroutine2.AppLocalDataSource
import app.coroutine2.InsertDateEntryCoroutine
import app.cycle4.SymptomLogRepository
import app.calendar.draw.DayCellRenderer
import state.ValueProcessor

internal class DeleteSymptomsUseCase(
    private val symptomsRepository: SymptomLogRepository,
) : ValueProcessor<DateParams, Unit>() {
    override suspend fun execute(params: DateParams) = delete(params)

    /**
     * Runs the entry write for the given date in a single database transaction, with null passed
     * as the entry value.
     */
    suspend fun delete(params: DateParams) {
        val localDataSource = symptomsRepository.localDataSource as AppLocalDataSource
        DayCellRenderer.withTransaction(
            localDataSource.database,
            InsertDateEntryCoroutine(localDataSource, 28, params.date, null),
        )
    }
}
