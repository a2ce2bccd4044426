/*
 * Finds the first category whose symptom list holds the given symptom's id, or null if none does;
 * a non-Symptom argument fails the cast.
 */
package app.cycle

import app.cycle4.SymptomLogRepository
import quiz.Category
import quiz.Symptom
import state.ValueProcessor

class FindCategoryUseCase(private val symptomsRepository: SymptomLogRepository) : ValueProcessor<Any, Category?>() {
    override suspend fun execute(value: Any): Category? {
        val symptom = value as Symptom
        return symptomsRepository.getAllSymptoms()
            .firstOrNull { category ->
                category.symptoms()?.map { it.id }?.contains(symptom.id) == true
            }
    }
}
