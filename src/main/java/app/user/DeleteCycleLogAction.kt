/*
 * Runs UpdateDateEntryCoroutine for the request's day number and date, with a null value, inside
 * one Room database transaction.
 */
package app.user

import androidx.room.withTransaction
import app.coroutine2.UpdateDateEntryCoroutine

class DeleteCycleLogAction(
    private val cycleSettingsSource: SymptomsSyncUseCase,
    private val request: CycleLogKey
) {
    suspend operator fun invoke() {
        val dataSource = cycleSettingsSource.symptomsRepository.dbDataSource
        dataSource.database.withTransaction(
            UpdateDateEntryCoroutine(dataSource, request.dayNumber, request.date, null)
        )
    }
}
