/*
 * Summarises a list of symptoms as ordered key-value pairs: it can keep only logged symptoms,
 * collects their titles and ids, and finds every category whose symptom list contains one of those
 * ids.
 */
package app.cycle

import app.cycle4.SymptomLogRepository
import quiz.Category
import quiz.Symptom
import state.ValueProcessor

class SymptomsSummaryUseCase(
    private val repository: SymptomLogRepository
) : ValueProcessor<Any, List<Pair<String, Any>>>() {

    override suspend fun execute(value: Any): List<Pair<String, Any>> {
        // Any argument other than SymptomsParams fails this cast.
        val param = value as SymptomsParams
        val categories = repository.getAllSymptoms()
        val forLoggedOnly = param.forLoggedOnly
        val symptoms = param.symptoms
            .let { group -> if (forLoggedOnly) group.filter(Symptom::isLogged) else group }
        val symptomNames = symptoms.map(Symptom::title)
        val symptomIds = symptoms.map(Symptom::id)
        // Null or empty symptom lists are rejected before the !! is reached.
        val symptomCategories = categories.filter { category ->
            category.symptoms().isNullOrEmpty().not() && category.symptoms()!!.any { id ->
                id.id in symptomIds
            }
        }
        val categoryIds = symptomCategories.map(Category::id)
        val categoriesNames = symptomCategories.map(Category::title)

        // Empty lists are left out of the result
        return listOfNotNull(
            "symptoms_amount" to symptoms.size,
            "symptoms".takeIf { symptomNames.isNotEmpty() }?.let { "symptoms" to symptomNames },
            "symptoms_id".takeIf { symptomIds.isNotEmpty() }?.let { "symptoms_id" to symptomIds },
            "categories".takeIf { categoriesNames.isNotEmpty() }
                ?.let { "categories" to categoriesNames },
            "categories_id".takeIf { categoryIds.isNotEmpty() }
                ?.let { "categories_id" to categoryIds })
    }
}
