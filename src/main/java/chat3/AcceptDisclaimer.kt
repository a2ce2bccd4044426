package chat3

import app.user.SyncUserParams

internal class AcceptDisclaimer(
    private val viewModel: ChatDetailsViewModel
) {
    suspend fun run() {
        // Consent is stored without syncing, then the chat reloads; no user throws here.
        viewModel.updateUserUseCase(params = SyncUserParams(
            user = viewModel.getUserUseCase.runWithDispatcher()!!.copy(
                healthDataConsentAgreed = true
            ),
            shouldSync = false
        ))
        viewModel.loadInitialChat()
    }
}
