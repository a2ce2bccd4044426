/*
 * Suspending effect that returns early if the first user-exists value is false. A null value does
 * not stop it. When enabled, it sends notifications for today, then emits an OpenSymptoms event
 * for today on notificationFlow.
 */
package app.navigation

import kotlinx.coroutines.flow.first as lastElement
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

class NotificationEffect(
    private val viewModel: MainViewModel,
    private val enabled: Boolean,
): suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val hasExists = viewModel.isUserExistsFlowUseCase().lastElement()
        if (hasExists == false) return
        if (enabled) {
            viewModel.sendNotificationsOn(LocalDate.now())
        }
        val notificationData = OpenSymptoms(null, "notification", LocalDate.now())
        viewModel.notificationFlow.tryEmit(notificationData)
    }

}
