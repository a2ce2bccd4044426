package app.user

import app.cycle4.ReminderRepository
import app.notify.NotificationType2
import state.ValueProcessor
import kotlinx.coroutines.flow.first

class ObserveNotificationTypeUseCase(
    private val notificationsRepository: ReminderRepository,
) : ValueProcessor<Any?, Any?>() {

    /**
     * Reads only the current text and stops collecting, suspending until the flow first emits.
     */
    override suspend fun execute(params: Any?) = notificationsRepository.reminderTextFlow(
        params as NotificationType2
    ).first()
}
