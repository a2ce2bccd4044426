/*
 * Turns a notification type's three stored preference streams into one Flow of
 * NotificationPreferences. buildNotificationsFlow starts three DataStore-backed flows with indexes
 * 0, 1 and 2. It casts them to Boolean?, String? and LocalTime?, then lets
 * NotificationTimeSuspendFunction merge each combined triple.
 */
package app.user

import app.cycle4.ReminderRepository
import app.notify.NotificationType2
import app.config.AppPreferences
import app.config.NotificationPrefsFlow
import app.notify.NotificationPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.time.LocalTime
import kotlinx.coroutines.flow.combine

class ObserveNotificationsUseCase(
    private val notificationsRepository: ReminderRepository,
) : FlowProcessor<NotificationType2, Flow<NotificationPreferences>>() {

    /**
     * Each call builds a fresh flow; nothing is shared between calls.
     */
    override fun run(params: NotificationType2) = buildNotificationsFlow(params)


    /**
     * combine waits until all three flows have emitted once, then re-emits on any change. A null
     * enabled flag or time falls back to the repository, and a null time marks the result as
     * default.
     */
    fun buildNotificationsFlow(params: NotificationType2) =
        combine(
            flow = storedFlow(params, 0).map { it as Boolean? },
            flow2 = storedFlow(params, 1).map { it as String? },
            flow3 = storedFlow(params, 2).map { it as LocalTime? },
            transform = NotificationTimeSuspendFunction(
                notificationsRepository = notificationsRepository,
                params = params
            )::invoke
        )

    // The type's stored enabled flag (0), text (1) or time (2), null while none is stored.
    private fun storedFlow(type: NotificationType2, kase: Int) = flow {
        // Each storedFlow call casts the data source again, so every collector reads the same
        // DataStore instance.
        val preferences = notificationsRepository.prefsDataSource as AppPreferences
        // A value of the wrong type for its index makes the later cast in map throw.
        with(preferences) { context.dataStore }.data.collect(NotificationPrefsFlow(this, type, kase))
    }
}
