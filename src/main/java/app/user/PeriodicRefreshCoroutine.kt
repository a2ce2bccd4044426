/*
 * Runs the user data sync directly and, if that throws any Exception, falls back to invoking
 * scheduleUserDataSyncUseCase.
 */
package app.user

class PeriodicRefreshCoroutine(
    private val refresher: SyncUserOnSignInUseCase
) {

    suspend fun refresh() {
        try {
            refresher.syncUserDataUseCase.runWithDispatcher()
        } catch (e: Exception) {
            refresher.scheduleUserDataSyncUseCase()
        }
    }
}
