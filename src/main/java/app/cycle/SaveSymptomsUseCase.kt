package app.cycle

import app.cycle4.SymptomLogRepository
import state.ValueProcessor

/** Replaces the day's logs of the given symptoms (the repository deletes them in one transaction). */
class SaveSymptomsUseCase(
    private val symptomLogRepository: SymptomLogRepository,
) : ValueProcessor<DaySymptoms, Unit>() {
    override suspend fun execute(input: DaySymptoms) = saveSymptoms(input)

    suspend fun saveSymptoms(params: DaySymptoms) {
        symptomLogRepository.replaceLogs(params.symptomIds.map(Int::toString), params.date)
    }
}
