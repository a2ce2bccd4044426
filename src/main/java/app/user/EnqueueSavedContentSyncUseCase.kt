package app.user

import state.ValueProcessor
import android.content.Context
import androidx.work.WorkManager
import app.coroutine2.AppLocalDataSource
import app.content2.SavedContent
import app.cycle4.ContentRepository
import tech.torravel.mia.data.work.SyncSavedContentWorker

/**
 * Use case for saving a piece of content locally and then enqueuing a worker
 * that syncs saved content with the backend.
 */
class EnqueueSavedContentSyncUseCase(
    private val contentRepository: ContentRepository,
    private val context: Context,
) : ValueProcessor<SavedContent, Unit>() {

    override suspend fun execute(params: SavedContent) {
        scheduleSync(params)
    }

    /**
     * The upsert (an un-saved item's row is rewritten) completes before enqueueing, so a thrown
     * upsert leaves no worker scheduled; both casts throw unless dbDataSource is AppLocalDataSource.
     */
    private suspend fun scheduleSync(content: SavedContent) {
        (contentRepository.dbDataSource as AppLocalDataSource)
            .database.savedContentDao()
            .processItem(with(contentRepository) { content.toEntity((contentRepository.dbDataSource as AppLocalDataSource).json) })
        val workManager = WorkManager.getInstance(context)
        SyncSavedContentWorker.enqueue(workManager)
    }
}
