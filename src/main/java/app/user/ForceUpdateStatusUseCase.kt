package app.user

import app.auth.UnauthorizedTracker
import state.ResourceSource

class ForceUpdateStatusUseCase(private val forceUpdateStatusHandler: UnauthorizedTracker) :
    ResourceSource<Boolean?>() {
    /**
     * Force-update status is read from the tracker's unauthorized flag.
     */
    override fun invoke(): Boolean {
        return forceUpdateStatusHandler.isUnauthorized()
    }
}
