/*
 * Invokes a lazily resolved UserSyncAction with params built from the held date selector and a
 * false flag.
 */
package app.notifications.sync

import app.model.PlatformDateSelector
import app.user.SyncUserParams
import app.user.UserSyncAction

class TokenSyncAction(
    private val platformDateSelector: PlatformDateSelector,
    private val deviceInfoLazy: Lazy<UserSyncAction>,
) {
    suspend operator fun invoke() {
        // The Lazy is read only here, on invocation, so constructing the action does not force it.
        val deviceInfo by deviceInfoLazy
        deviceInfo(
            SyncUserParams(
                platformDateSelector,
                false
            )
        )
    }
}
