/*
 * Passes the held platform date to a lazily resolved update use case each time the action is
 * invoked.
 */
package app.notifications.sync

import app.cycle.model.PlatformDate
import app.user.UpdatePillDateUseCase

class NotificationSyncAction(
    private val platformDate: PlatformDate,
    private val platformTextFactory: Lazy<UpdatePillDateUseCase>,
) {
    suspend operator fun invoke() {
        val updatePillDateUseCase by platformTextFactory
        updatePillDateUseCase(platformDate)
    }
}
