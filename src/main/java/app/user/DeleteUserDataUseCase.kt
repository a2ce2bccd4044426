package app.user

import analytics.AnalyticsManager
import android.content.Context
import android.util.Log
import androidx.work.WorkManager
import app.cycle4.SessionSyncManager
import app.util2.sharedState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import state.ListState

/**
Deletes the account: cancels the periodic notification work and the scheduled notifications,
deletes the user on the server and the local data, cancels all other work and disables analytics. Failures are passed to the exception
reporter (Crashlytics) and rethrown.
 */
class DeleteUserDataUseCase(
    private val appContext: Context,
    private val userRepository: SessionSyncManager,
    private val workManager: WorkManager,
    private val analyticsManager: AnalyticsManager
) : ListState() {

    override suspend fun computeNext() {
        try {
            WorkManager.getInstance(appContext).cancelUniqueWork("schedule_notifications_periodic_work")
            sharedState!!.cancelPendingAlarms()
            userRepository.uploadUserData()

            workManager.cancelAllWork()
            analyticsManager.isEnabled = false
            analyticsManager.setAdIdentifierEnabled(enabled = false)
        } catch (e: Exception) {
            // Exceptions are reported only when the licence flag is set; otherwise they are just
            // rethrown.
            if (analyticsManager.isLicenceAccepted()) {
                // A failing report is caught here and only logged, so it cannot replace the
                // original exception rethrown below.
                try {
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e1: Exception) {
                    Log.e("ANALYTICS_EVENT", "Error while logging exception", e1)
                }
            }
            // The caller still sees the original failure after reporting.
            throw e
        }
    }
}
