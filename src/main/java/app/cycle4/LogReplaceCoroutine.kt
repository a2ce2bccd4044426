/*
 * Runs a batch task over the given symptom ids in one Room transaction when the list is not empty,
 * then saves the given sections through the local data source, which happens even for an empty id
 * list.
 */
package app.cycle4

import androidx.room.CoroutinesRoom

import app.data.dao.ContentSectionBatchTask
import app.coroutine2.AppLocalDataSource
import app.content2.ContentSection

suspend fun runLogReplace(
    symptomIds: List<String>,
    repo: ContentRepository,
    logs: List<ContentSection>
) {
    if (symptomIds.isNotEmpty()) {
        // The cast throws ClassCastException unless the repository's data source is an
        // AppLocalDataSource.
        val dao = (repo.dbDataSource as AppLocalDataSource).database.contentPreviewLoader()
        val task = ContentSectionBatchTask(
            dao,
            symptomIds,
            2
        )
        // The second argument runs the task inside a transaction, so its changes are committed
        // together or rolled back together.
        CoroutinesRoom.execute(
            dao.database,
            true,
            task
        )

    }
    (repo.dbDataSource as AppLocalDataSource).saveContentSection(logs)
}
