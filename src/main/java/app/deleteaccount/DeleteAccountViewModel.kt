/*
 * Holds the deletion use case and the analytics manager, runs the deletion job with the loading
 * indicator shown, and exposes an event flow that the deletion job and the sheet collector both
 * write to.
 */
package app.deleteaccount

import analytics.AnalyticsManager
import base.LoadingViewModel
import app.user.DeleteUserDataUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class DeleteAccountViewModel(
    val deleteUserDataUseCase: DeleteUserDataUseCase,
    val analyticsManager: AnalyticsManager
) : LoadingViewModel() {

    /**
     * With a replay of 1, a collector that subscribes after the emit still receives the last
     * event, and the extra buffer slot lets emit return without waiting for a slow collector.
     */
    val _eventFlow = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)
    val eventFlow = _eventFlow.asSharedFlow()

    fun deleteUserData() {
        launchWithLoading(showLoading = true) { DeleteAccountJob(this@DeleteAccountViewModel)() }
    }

    fun trackAction(action: String) {
        analyticsManager.trackEvent(
            "data_deletion_popup__any__click",
            mapOf("action" to action)
        )
    }
}
