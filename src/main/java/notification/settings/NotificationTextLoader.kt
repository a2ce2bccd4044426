package notification.settings

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the stored notification text into the view model state.
 */
class NotificationTextLoader(
    private val viewModel: NotificationSettingsViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Overwrites the text state with the stored value, which may be null.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableTextState.value =
            viewModel.getNotificationText(viewModel.notificationType) as String?
    }
}
