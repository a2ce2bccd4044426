/*
 * Background job that builds a cycle analytics context and hands it to the summary logger. Both
 * use cases come lazily from Koin, and any exception becomes Result.failure().
 */
package tech.torravel.mia.data.work

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.chat4.CycleAnalyticsContextUseCase
import app.chat4.LogSummaryUseCase

class SyncChatsWorker(
    appContext: Context,
    params: WorkerParameters,
) : BaseWorker(
    appContext,
    params,
) {
    override suspend fun doWork(): Result {
        val logSummaryUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<LogSummaryUseCase>()
        }
        val cycleAnalyticsContextUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<CycleAnalyticsContextUseCase>()
        }
        try {
            // The context is computed first and passed as the argument, so an exception there
            // means processSummary never runs.
            logSummaryUseCase.processSummary(cycleAnalyticsContextUseCase.runWithDispatcher())
        } catch (ex: Exception) {
            return Result.failure()
        }
        return Result.success()
    }

    companion object {
        fun enqueue(workManager: WorkManager) = enqueueSyncWork(workManager, SyncChatsWorker::class.java, "sync_chats_worker")
    }
}
