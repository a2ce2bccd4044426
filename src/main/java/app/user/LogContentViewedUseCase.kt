package app.user

import state.ValueProcessor
import androidx.work.WorkManager
import app.cycle.model.ContentViewedLog
import app.cycle4.ContentRepository
import app.coroutine2.AppLocalDataSource
import app.data.model.ContentViewEntity
import java.time.LocalDateTime
import tech.torravel.mia.data.work.SyncContentViewedLogsWorker

/**
 * Use case for saving an event indicating that a piece of content has been viewed
 * and then enqueuing a worker that syncs the saved events with the backend.
 */
class LogContentViewedUseCase(
    private val contentRepository: ContentRepository,
    private val workManager: WorkManager,
) : ValueProcessor<ContentViewedParams, Unit>() {

    override suspend fun execute(params: ContentViewedParams) {
        // Timestamp is the local date-time at call time, with no zone; new logs always start
        // unsynced.
        val contentViewedLog = ContentViewedLog(
            contentId = params.id,
            contentType = params.type,
            viewedAt = LocalDateTime.now(),
            isSynced = false,
        )
        scheduleSync(contentViewedLog)
    }

    /**
     * The insert completes before the worker is enqueued; the cast throws unless dbDataSource is
     * AppLocalDataSource.
     */
    private suspend fun scheduleSync(log: ContentViewedLog) {
        (contentRepository.dbDataSource as AppLocalDataSource)
            .database.contentViewLogDao()
            .loadChunk(
                ContentViewEntity(
                    contentId = log.contentId,
                    contentType = log.contentType.keyValue,
                    viewedAt = log.viewedAt,
                    isCompleted = log.isSynced,
                ),
            )
        SyncContentViewedLogsWorker.enqueue(workManager)
    }
}
