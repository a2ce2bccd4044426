/*
 * Passes the selected symptoms from chatCtaState's data to saveSymptoms, even when empty, then
 * sends the first-log event if any is logged; without data it returns early.
 */
package app.mainscreen

suspend fun analyzeSymptoms(viewModel: SymptomsViewModel) {
    val selectedSymptoms = viewModel.chatCtaState.value.data?.selectedSymptoms() ?: return
    viewModel.saveSymptoms("symptoms_popup__analyze__click", selectedSymptoms, notifyGender = true)
    if (selectedSymptoms.isNotEmpty()) {
        val anyLogged = selectedSymptoms.any { symptom -> symptom.isLogged }
        if (anyLogged) {
            viewModel.symptomsAnalytics.sendFirstSymptomsLogAppsflyerEventIfShould()
        }
    }
}
