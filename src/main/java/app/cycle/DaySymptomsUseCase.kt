/*
 * Builds a key-value summary of one calendar day: it reads the day's logs once, matches their
 * symptom ids against the full symptom and category lists, and labels the day as past, today or
 * future against the current date.
 */
package app.cycle

import app.cycle4.SymptomLogRepository
import kotlinx.coroutines.flow.first
import quiz.Category
import quiz.Symptom
import state.ValueProcessor
import java.time.LocalDate

class DaySymptomsUseCase(
    private val repository: SymptomLogRepository
) : ValueProcessor<Any, Map<String, Any>>() {

    override suspend fun execute(value: Any): Map<String, Any> {
        // Any other argument type fails here with a ClassCastException.
        val date = value as LocalDate
        val currentDate = LocalDate.now()
        // Takes one snapshot of the day's logs, and the ids keep duplicates, so symptoms_amount
        // counts log entries: two logs of symptom 3 give 2.
        val symptomIds = repository.observeLogsForDay(date).first().map { it.symptomId }
        val symptoms = repository.getSymptomsList()
        val categories = repository.getAllSymptoms()
        val daySymptoms = symptoms.filter { it.id in symptomIds }
        val daySymptomIds = daySymptoms.map(Symptom::id)
        val dayCategories = categories.filter { category ->
            category.symptoms().isNullOrEmpty().not() && category.symptoms()!!.any { id ->
                id.id in symptomIds
            }
        }
        val dayCategoriesIds = dayCategories.map(Category::id)

        return mapOf(
            "symptoms_amount" to symptomIds.size,
            "symptoms" to daySymptoms.map(Symptom::title),
            "symptoms_id" to daySymptomIds,
            "categories" to dayCategories.map(Category::title),
            "categories_id" to dayCategoriesIds,
            "day_state" to when {
                date.isAfter(currentDate) -> "future"
                date.isBefore(currentDate) -> "past"
                else -> "today"
            }
        )
    }
}
