/*
 * Background job that loads highlight stories and precaches them through a helper run on the main
 * thread, but only on devices with enough total memory. Any exception, including one from
 * resolving the use case, turns into Result.failure().
 */
package tech.torravel.mia.data.work

import android.app.ActivityManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.workers.precache.HighlightsPrecacheCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.user.GetHighlightsByIdsUseCase
import app.user.PromoModel
import androidx.work.WorkManager

class PrecacheHighlightsWorker(
    appContext: Context,
    params: WorkerParameters,
) : BaseWorker(
    appContext,
    params,
) {
    override suspend fun doWork(): Result {
        // Resolved from Koin on first access, and that access happens inside the try block, so a
        // failed lookup is caught as well.
        val getHighlightsUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<GetHighlightsByIdsUseCase>() }
        try {
            val activityManager =
                applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // With no ActivityManager, or too little memory, the worker skips precaching and still
            // reports success.
            if (activityManager != null) {
                val memoryInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memoryInfo)
                // Precache only on devices with more than 1950 MB of total memory
                if (memoryInfo.totalMem / 1048576L > 1950L) {
                    // Example of passing the memory check: totalMem 2147483648 bytes / 1048576 =
                    // 2048 > 1950, while a 1536 MB device stops above. Stories from every promo
                    // are flattened into one list.
                    val prev =
                        (getHighlightsUseCase.runWithDispatcher() as List<PromoModel>).flatMap {
                            it.stories
                        }
                    // A WebView is made and loads on the main thread.
                    withContext(Dispatchers.Main) {
                        HighlightsPrecacheCoroutine(this@PrecacheHighlightsWorker, prev).precache()
                    }
                }
            }
        } catch (ex: Exception) {
            return Result.failure()
        }
        return Result.success()
    }

    companion object {
        fun enqueue(workManager: WorkManager) = enqueueSyncWork(workManager, PrecacheHighlightsWorker::class.java, "precache_highlights_worker")
    }
}
