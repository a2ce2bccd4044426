package app.user

import analytics.AnalyticsManager
import android.content.Context
import androidx.core.content.edit
import androidx.work.WorkManager
import app.cycle4.SessionSyncManager
import app.nps.NpsController
import app.nps.NpsManager
import app.util2.sharedState
import kotlinx.coroutines.cancelChildren
import quareria.QuareRia
import state.ListState
import tech.torravel.mia.data.work.SyncContentViewedLogsWorker
import tech.torravel.mia.data.work.SyncHealthLogsWorker
import tech.torravel.mia.data.work.UpdatePushTokenWorker

/**
Cancels the periodic notification work and the scheduled notifications, updates the user repository,
resets the NPS state, cancels the sync workers and disables analytics.
 */
class LogoutUseCase(
    private val appContext: Context,
    private val userRepository: SessionSyncManager,
    private val workManager: WorkManager,
    private val npsManager: NpsController,
    private val analyticsManager: AnalyticsManager
) : ListState() {

    override suspend fun computeNext() {
        WorkManager.getInstance(appContext).cancelUniqueWork("schedule_notifications_periodic_work")
        sharedState!!.cancelPendingAlarms()
        userRepository.uploadPushToken()

        // Throws ClassCastException if npsManager is any other NpsController implementation.
        val nps = npsManager as NpsManager
        nps.npsState = QuareRia()
        val storage = nps.prefs
        // Prefs are cleared before reload so the storage's loaded values match the emptied prefs.
        storage.sharedPreferences.edit { clear() }
        nps.isDisabledInPrefs = storage.isDisabled()
        // No survey or rate-us of the signed-out user stays pending.
        nps.actionState.value = null
        // cancelChildren stops running jobs but leaves the scope's Job active, so observeSources
        // can launch again.
        nps.coroutineScope.coroutineContext.cancelChildren()
        nps.observeSources()

        SyncContentViewedLogsWorker.cancel(workManager)
        workManager.cancelUniqueWork("sync_user_worker")
        UpdatePushTokenWorker.cancel(workManager)
        SyncHealthLogsWorker.cancel(workManager)
        workManager.cancelUniqueWork("sync_dradario_worker")
        workManager.cancelUniqueWork("sync_user_data_worker")

        // Analytics are disabled last, after the workers above have been handled.
        analyticsManager.isEnabled = false
        analyticsManager.setAdIdentifierEnabled(enabled = false)
    }
}
