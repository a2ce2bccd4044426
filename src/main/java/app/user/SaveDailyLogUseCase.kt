package app.user

import app.cycle.model.ChangeType
import database.SymptomDao
import state.ContextHolder
import app.cycle4.SymptomLogRepository
import quiz.SymptomLog
import java.time.LocalDate
import java.time.LocalDateTime

class SaveDailyLogUseCase(val symptomsRepository: SymptomLogRepository) : ContextHolder() {
    /**
     * param must be a LocalDate; any other value throws ClassCastException.
     */
    override suspend fun invoke(param: Any?): Any? = saveLog(param as LocalDate)

    suspend fun saveLog(date: LocalDate) {
        // Saves one ADDED log for the date. Both timestamps come from separate now() calls, so
        // they may differ slightly. Returns Unit, not the log.
        SymptomLog(
            4,
            date,
            ChangeType.ADDED,
            false,
            LocalDateTime.now(),
            LocalDateTime.now(),
        ).also {
            (symptomsRepository.symptomRepository as SymptomDao).saveSymptomLogs(listOf(it))
        }
    }
}
