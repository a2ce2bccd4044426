package app.mainscreen

class CloseChatbotPopup(
    private val viewModel: SymptomsViewModel
) {
    suspend operator fun invoke() {
        // Returning early when already hidden keeps the close event from being tracked twice.
        if (viewModel.sheetState.value is HiddenState) {
            return
        }
        viewModel.sheetState.value = HiddenState.Instance

        val params = mutableMapOf<String, Any?>(
            "type" to "symptom_ai",
        )
        // Merged after "type", so a "type" key in these params overrides it.
        params.putAll(viewModel.cycleProvider.getAnalyticsParams(TodayDate))
        viewModel.analyticsManager.trackEvent(
            "hs__symp_chatbot_popup__close",
            params
        )
    }

}
