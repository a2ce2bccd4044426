/*
 * Builds one SymptomLog of type ADDED for the given date, with both timestamps set to now, and
 * saves it as a one-item list through the local data source. execute hands its work to saveLog.
 */
package app.user

import app.cycle.model.ChangeType
import app.coroutine2.AppLocalDataSource
import state.ValueProcessor
import app.cycle4.SymptomLogRepository
import quiz.SymptomLog
import java.time.LocalDate
import java.time.LocalDateTime

class SaveDailyLogUseCase(val symptomsRepository: SymptomLogRepository) : ValueProcessor<LocalDate, Unit>() {
    override suspend fun execute(param: LocalDate) = saveLog(param)

    suspend fun saveLog(date: LocalDate) {
        // The two LocalDateTime.now() calls are made one after the other, so the two timestamps
        // can differ by a tiny amount.
        SymptomLog(
            4,
            date,
            ChangeType.ADDED,
            false,
            LocalDateTime.now(),
            LocalDateTime.now(),
        ).also {
            (symptomsRepository.dbDataSource as AppLocalDataSource).saveSymptomLogs(listOf(it))
        }
    }
}
