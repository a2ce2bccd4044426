/*
 * Marks the stored user as having agreed to health-data consent without syncing, then reloads the
 * chat so the consent check in initialization passes.
 */
package chat3

import app.auth.model.UserProfile
import app.user.SyncUserParams

internal class AcceptDisclaimer(
    private val viewModel: ChatDetailsViewModel
) {
    suspend fun run() {
        viewModel.updateUserUseCase(SyncUserParams(
            user = (viewModel.getUserUseCase.runWithDispatcher() as UserProfile).copy(
                healthDataConsentAgreed = true
            ),
            shouldSync = false
        ))
        viewModel.loadInitialChat()
    }
}
