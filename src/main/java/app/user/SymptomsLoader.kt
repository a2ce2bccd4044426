package app.user

import app.coroutine2.AppLocalDataSource
import app.cycle4.SymptomLogRepository
import quiz.SymptomLog
import java.time.LocalDate
import state.ValueProcessor

class SymptomsLoader(private val symptomsRepository: SymptomLogRepository) :
    ValueProcessor<SymptomQuery, Map<LocalDate, List<SymptomLog>>>() {

    /**
     * Results are grouped by date, each date mapping to its symptom logs.
     */
    override suspend fun execute(o: SymptomQuery) = (symptomsRepository.dbDataSource as AppLocalDataSource).getSymptomLogsByIds(o.symptomIds)

    companion object {
        // Shared predefined queries; their ids go unchanged to getSymptomLogsByIds.
        val symptomGroupOne = SymptomQuery(listOf(3, 8))
        val symptomGroupTwo = SymptomQuery(listOf(110))
    }
}
