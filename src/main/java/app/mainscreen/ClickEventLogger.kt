package app.mainscreen

import analyticsparams.ParamsKind

/**
 * Fires `hs__symp_chatbot_popup__click` with `type`, `symptom_id` and the provided analytics params.
 */
suspend fun ClickEventLogger(symptomId: Int, viewModel: SymptomsViewModel) {
    val params = mutableMapOf<String, Any>(
        "type" to "symptom_ai",
        "symptom_id" to symptomId
    )
    // Provider params are merged after type and symptom_id, so a provider key with the same name
    // overwrites them.
    viewModel.analyticsParamsProvider.paramsFor(ParamsKind.CYCLE).toMap(params)
    viewModel.analyticsManager.trackEvent("hs__symp_chatbot_popup__click", params)
}
