package notification.settings

import app.user.TypedKey
import kotlinx.coroutines.CoroutineScope

/**
 * Save notification text coroutine.
 *
 * An empty text is stored as null. Emits a close event when [closeAfterSave] is set.
 */
class SaveNotificationTextJob(
    private val text: String?,
    private val viewModel: NotificationSettingsViewModel,
    private val closeAfterSave: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Empty and null texts both become null, so clearing and saving an empty field store the
        // same value.
        val savedText = if (text != null && text.length > 0) text else null
        viewModel.updateNotificationText(TypedKey(viewModel.notificationType, savedText))
        viewModel.analyticsManager.trackEvent(
            "notification_settings__text__change",
            mapOf(
                "push_text_set" to savedText,
                "notification_type" to viewModel.notificationType.analyticsName,
            ),
        )
        if (closeAfterSave) {
            // tryEmit does not suspend, and the one-slot extra buffer lets it return without
            // waiting for a collector.
            viewModel.mutableEvents.tryEmit(Unit)
        }
    }
}
