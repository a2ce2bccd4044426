/*
 * Refreshes the symptoms configuration from the network at most once every 14 days unless a run is
 * forced, then starts loading the images of the symptom categories it supplies. Scheduler enqueues
 * the job as unique work that needs a network connection, and passes a force flag that doWork
 * reads from its input data. doWork checks the stored sync date through the repository before it
 * updates anything.
 */
package tech.torravel.mia.data.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import coil.request.CachePolicy
import coil.request.ImageRequest
import app.cycle4.SymptomLogRepository as SymptomsRepository
import app.di3.ImageLoaderProvider
import app.model.ConflictApiModel as SymptomCategory
import app.network.NetworkApi
import org.koin.core.component.inject
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt

class SyncSymptomsConfigAndCategoriesWorker(appContext: Context, params: WorkerParameters) : BaseWorker(appContext, params) {

    /**
     * These dependencies are resolved lazily through Koin on first use, which always happens
     * inside doWork's try block.
     */
    private val repository: SymptomsRepository by inject()
    private val imageLoader: ImageLoaderProvider by inject()
    private val network: NetworkApi by inject()

    override suspend fun doWork(): Result {
        return try {
            val forceSync = inputData.getBoolean(FORCE_SYNC_INPUT_KEY, false)
            // A forced run skips the date check entirely.
            if (forceSync || !isConfigUpToDate()) {
                repository.updateConfig(network)
                // The date is saved only after updateConfig returns, so an update that throws
                // keeps the old date and the next run tries again.
                repository.saveConfigSyncDate(LocalDate.now())
                // The thumbnails of the catalogue's symptoms that the config brought.
                val categories = repository.symptomRepository.holder.context
                showCategories(categories)
            }
            Result.success()
        } catch (error: Exception) {
            // The error is only printed, and the returned failure is not retried.
            error.printStackTrace()
            Result.failure()
        }
    }

    private suspend fun isConfigUpToDate(): Boolean {
        val lastSyncDate = repository.loadConfigSyncDate() ?: return false
        val days = ChronoUnit.DAYS.between(lastSyncDate, LocalDate.now())
        // Example: a sync 13 days ago gives 13 < 14, so the config is up to date; at 14 days it
        // syncs again. With no stored date the config counts as stale.
        return days < 14
    }

    private fun showCategories(categories: List<SymptomCategory>) {
        val imageLoader = imageLoader.newImageLoader()

        // 56dp converted to pixels
        val sizePx = (applicationContext.resources.displayMetrics.density * 56f).roundToInt()

        categories.forEach { category ->
            val req = ImageRequest.Builder(applicationContext)
                .data(category.imageUrl)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .allowHardware(false)
                .size(sizePx)
                .build()

            // Requests are enqueued and not awaited, so doWork may return success before any image
            // has loaded.
            imageLoader.enqueue(req)
        }
    }

    object Scheduler {

        fun enqueue(
            workManager: WorkManager,
            isForceSync: Boolean,
        ) {
            val constraints = Constraints
                .Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequestBuilder<SyncSymptomsConfigAndCategoriesWorker>()
                .setConstraints(constraints)
                .setInputData(
                    workDataOf(FORCE_SYNC_INPUT_KEY to isForceSync)
                )
                .build()

            // REPLACE cancels any pending or running job under this name, so the most recent
            // isForceSync value wins.
            workManager.enqueueUniqueWork(
                SYNC_SYMPTOMS_CONFIG_WORK_TAG,
                ExistingWorkPolicy.REPLACE,
                request,
            )
        }
    }

    private companion object {
        private const val SYNC_SYMPTOMS_CONFIG_WORK_TAG = "sync_symptoms_config"
        private const val FORCE_SYNC_INPUT_KEY = "force_sync"
    }
}
