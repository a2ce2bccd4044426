/*
 * Holds the stored text and the close events for one notification type. Creating it launches a
 * loader that writes the stored text into the text state. Save jobs write through the update use
 * case and emit on the event flow, and the screen collects both read-only views.
 */
package notification.settings

import analytics.AnalyticsManager
import app.notify.NotificationType2
import app.user.NotificationUpdateUseCase
import app.user.ObserveNotificationTypeUseCase
import base.LoadingViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class NotificationSettingsViewModel(
    val notificationType: NotificationType2,
    val getNotificationText: ObserveNotificationTypeUseCase,
    val updateNotificationText: NotificationUpdateUseCase,
    val analyticsManager: AnalyticsManager,
) : LoadingViewModel() {
    /**
     * Events emitted to return after done button press
     *
     * Emitted by [SaveNotificationTextJob] when it was asked to close.
     */
    val mutableEvents: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)
    /**
     * The buffer of one lets the save job's non-suspending tryEmit succeed while a collector is
     * busy; with no replay, an event sent while nothing collects is lost.
     */
    val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    /** Notification text state */
    val mutableTextState: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Null until loading finishes, or when nothing is stored.
     */
    val notificationText: StateFlow<String?> = mutableTextState.asStateFlow()

    init {
        launchWithLoading(block = NotificationTextLoader(this))
    }
}
