/*
 * Returns the injected tracker's unauthorized StateFlow itself, so collectors get its current
 * value and its later updates.
 */
package app.user

import app.auth.UnauthorizedTracker
import kotlinx.coroutines.flow.StateFlow
import state.ResourceSource

class ForceUpdateStatusUseCase(private val forceUpdateStatusHandler: UnauthorizedTracker) :
    ResourceSource<StateFlow<Boolean>>() {
    /**
     * Force-update status follows the tracker's unauthorized flag.
     */
    override fun invoke(): StateFlow<Boolean> {
        return forceUpdateStatusHandler.unauthorized
    }
}
