/*
 * Suspending effect that runs the view model's userDataSyncUseCase and suspends until
 * dispatchAndAwait finishes.
 */
package app.navigation

import kotlinx.coroutines.CoroutineScope

class SyncUserEffect(
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val refresh = viewModel.userDataSyncUseCase
        refresh.dispatchAndAwait()
    }

}
