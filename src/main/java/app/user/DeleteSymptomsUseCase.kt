/*
 * Clears one date's stored logs for the fixed id 28. execute forwards to delete, which loads,
 * filters and deletes inside one Room transaction.
 */
package app.user

import androidx.room.withTransaction
import app.coroutine2.AppLocalDataSource
import app.cycle4.SymptomLogRepository
import state.ValueProcessor

internal class DeleteSymptomsUseCase(
    private val symptomsRepository: SymptomLogRepository,
) : ValueProcessor<DateParams, Unit>() {
    override suspend fun execute(params: DateParams) = delete(params)

    /** Deletes the given date's log of symptom 28 in a single database transaction. */
    suspend fun delete(params: DateParams) {
        val localDataSource = symptomsRepository.dbDataSource as AppLocalDataSource
        localDataSource.database.withTransaction {
            // The date match is done in memory after every log for that id is loaded, and all
            // deletes commit or roll back together; if no log matches, nothing is deleted.
            localDataSource.getSymptomLogsByIds(listOf(28)).filter { it.date == params.date }
                .forEach { localDataSource.deleteSymptomLog(it) }
        }
    }
}
