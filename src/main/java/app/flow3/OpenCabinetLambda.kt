/*
 * Opens the user cabinet: syncs the user, fetches an auth URL, emits it as an AvatarUrl event,
 * then tracks the click.
 */
package app.flow3

import profile.AvatarUrl
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority
import logcat.logcat

internal class OpenCabinetLambda(
    private val viewModel: ProfileViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope): Unit {
        viewModel.syncUserUseCase.runWithDispatcher()
        // The result is cast to String, so any other type throws here.
        val finalUrl = viewModel.getAuthUrlForUserCabinetUseCase.runWithDispatcher() as String
        scope.logcat(LogPriority.DEBUG) { "url: $finalUrl" }

        viewModel.profileEvents.tryEmit(AvatarUrl(finalUrl))
        viewModel.trackProfileClick("user_cabinet")
    }
}
