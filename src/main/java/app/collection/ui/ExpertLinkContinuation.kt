/*
 * Logs a click on the collection's medical expert link, then opens that expert's details screen.
 */
package app.collection.ui

import app.expert.ui.MedicalExpertScreenArgs

internal suspend fun SaveContentViewModel.openExpertLink() {
    val collection = (this.savedStatusState.value as? Success)?.collection ?: return
    // Without a Success state or an expert id, nothing is logged or opened.
    var medicalExpert = collection.medicalExpert?.id ?: return
    var saveType = resolveSaveLabel()
    updateCollectionContent("expert_profile__link__click", mapOf(
        "element_source" to "collection",
        "type" to saveType,
        "expert_id" to medicalExpert
    ))
    // The same save label goes to both the event and the screen arguments.
    viewedEvents.emit(OpenMedicalExpertDetails(MedicalExpertScreenArgs(medicalExpert, "collection", saveType)))
}
