/*
 * Sends the symptom-click event for one symptom and its amount, after looking up the symptom's
 * category.
 */
package calendar.screen

import quiz.Symptom

suspend fun symptomClickCoroutine(source: CycleDetailsViewModel, symptom: Symptom, amount: Int) {
    // With no category found, both category params are sent as null, not left out.
    val category = source.categoryBySymptom.withDispatcher(symptom)
    source.sendEvent(
        "cycle_report__any_symptom__click",
        "categories" to category?.let { listOf(it.title) },
        "categories_id" to category?.let { listOf(it.id) },
        "symptoms" to listOf(symptom.title),
        "symptoms_id" to listOf(symptom.id),
        "symptoms_amount" to amount,
    )
}
