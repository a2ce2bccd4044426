/*
 * Reads a single stored preference value for one notification type.
 */
package app.user

import app.config.AppPreferences
import app.config.NotificationPrefsFlow
import app.cycle4.ReminderRepository
import kotlinx.coroutines.flow.flow
import app.notify.NotificationType2
import state.ValueProcessor
import kotlinx.coroutines.flow.first

class ObserveNotificationTypeUseCase(
    private val notificationsRepository: ReminderRepository,
) : ValueProcessor<Any?, Any?>() {

    override suspend fun execute(params: Any?) = flow {
        val prefs = notificationsRepository.prefsDataSource as AppPreferences
        // Selector 1 is the same index that ObserveNotificationsUseCase maps to String?. first()
        // returns the first value collected from the DataStore and then cancels collection, so
        // later changes are not seen.
        with(prefs) { context.dataStore }.data.collect(NotificationPrefsFlow(this, params as NotificationType2, 1))
    }.first()
}
