package app.user

import analytics.AnalyticsManager
import analytics2.ExceptionTracker
import android.content.Context
import android.util.Log
import androidx.work.WorkManager
import app.cycle4.SessionSyncManager
import app.util2.notificationScheduler
import state.ListState

/**
Cancels the periodic notification work, the scheduled notifications and all other work,
updates the user repository and disables analytics. Failures are passed to the exception
trackers and rethrown.
 */
class CancelNotificationsUseCase(
    private val appContext: Context,
    private val userRepository: SessionSyncManager,
    private val workManager: WorkManager,
    private val analyticsManager: AnalyticsManager
) : ListState() {

    override suspend fun compute() {
        try {
            WorkManager.getInstance(appContext).cancelUniqueWork("schedule_notifications_periodic_work")
            notificationScheduler!!.cancelAll()
            userRepository.uploadUserData()

            workManager.cancelAllWork()
            analyticsManager.setEnabled(isEnabled = false)
            analyticsManager.setAdIdentifierEnabled(isEnabled = false)
        } catch (e: Exception) {
            // Exceptions are reported only when the licence flag is set; otherwise they are just
            // rethrown.
            if (analyticsManager.hasRequiredLicence) {
                // A failing tracker is caught here and only logged, so it cannot replace the
                // original exception rethrown below.
                try {
                    analyticsManager.firebaseTrackers
                        .filterIsInstance<ExceptionTracker>()
                        .forEach { it.logException(e) }
                } catch (e1: Exception) {
                    Log.e("ANALYTICS_EVENT", "Error while logging exception", e1)
                }
            }
            // The caller still sees the original failure after tracker reporting.
            throw e
        }
    }
}
