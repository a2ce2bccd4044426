package app.user

import app.cycle4.ReminderRepository
import app.notify.NotificationType2
import state.ThemeAttrs
import kotlinx.coroutines.flow.combine

class ObserveNotificationsUseCase(
    private val notificationsRepository: ReminderRepository,
) : ThemeAttrs() {

    /**
     * combine emits only after all three flows emit once. Their order must match invoke's
     * parameters: enabled, text, time.
     */
    fun buildNotificationsFlow(params: NotificationType2) =
        combine(
            flow = notificationsRepository.isReminderFlow(params),
            flow2 = notificationsRepository.reminderTextFlow(params),
            flow3 = notificationsRepository.observeReminders(params),
            transform = NotificationTimeSuspendFunction(
                notificationsRepository = notificationsRepository,
                params = params
            )::invoke
        )
}
