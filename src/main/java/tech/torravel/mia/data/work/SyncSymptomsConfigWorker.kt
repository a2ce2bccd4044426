/*
 * Runs a background job that pulls the symptom configuration from the network into
 * SymptomLogRepository and records the sync date. A run skips the download when the last sync is
 * under 14 days old, unless the input flag force_sync is true.
 */
package tech.torravel.mia.data.work

import app.cycle4.SymptomLogRepository
import app.network.NetworkApi
import androidx.work.WorkManager
import android.content.Context
import androidx.work.WorkerParameters
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import org.koin.core.component.inject

class SyncSymptomsConfigWorker(
    appContext: Context,
    params: WorkerParameters,
) : BaseWorker(appContext, params) {

    companion object {
        const val DEFAULT_VERSION = 0

        fun enqueue(workManager: WorkManager) = enqueueSyncWork(workManager, SyncSymptomsConfigWorker::class.java, "sync_symptoms_config")
    }

    private val settings by inject<SymptomLogRepository>()

    private val network by inject<NetworkApi>()

    override suspend fun doWork(): Result {
        return try {
            val force = inputData.getBoolean("force_sync", false)
            if (!force && isLastSyncRecent()) {
                return Result.success()
            }
            settings.updateConfig(network)
            // The date is saved only after updateConfig returns, because an exception jumps to the
            // catch and leaves the old date in place.
            settings.saveConfigSyncDate(LocalDate.now())
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    private suspend fun isLastSyncRecent(): Boolean {
        // With no stored date, the sync counts as not recent, so the first run always downloads.
        val lastSyncDate = settings.loadConfigSyncDate() ?: return false
        val currentDate = LocalDate.now()
        // Example: last sync on the 1st and today the 15th gives 14 days, which is not below 14,
        // so the config is fetched; on the 14th it gives 13 and the run returns early.
        val daysPassed = ChronoUnit.DAYS.between(lastSyncDate, currentDate)
        return daysPassed < 14
    }
}
