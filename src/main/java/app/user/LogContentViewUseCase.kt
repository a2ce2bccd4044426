/*
 * Records that a piece of content was viewed by writing a HighlightLastWatched row with today's
 * date through the local database DAO. execute only forwards its parameter to logView. logView
 * acts on ContentViewed events and ignores every other ContentViewEvent.
 */
package app.user

import androidx.work.WorkManager
import app.coroutine2.AppLocalDataSource
import app.cycle4.ContentRepository
import app.cycle4.PreviewRepository
import app.data.model.HighlightLastWatched
import state.ValueProcessor
import java.time.LocalDate

class LogContentViewUseCase(
        private val highlightsRepository: PreviewRepository,
        contentRepository: ContentRepository,
        workManager: WorkManager,
) : ValueProcessor<ContentViewEvent, Unit>() {

    /**
     * This only forwards, so callers may use execute or logView directly with the same effect.
     */
    override suspend fun execute(params: ContentViewEvent) = logView(
            event = params
    )

    suspend fun logView(event: ContentViewEvent) {
        when (event) {
            is ContentViewed -> {
                val id = event.contentId
                // highlightsRepository.dbDataSource must be an AppLocalDataSource, otherwise
                // the cast throws.
                val localDataSource = highlightsRepository.dbDataSource as AppLocalDataSource
                // LocalDate.now() reads the system default time zone, so the stored date is the
                // device's local day, not a UTC day.
                val watchedAt = LocalDate.now()
                // The content id becomes highlightId, so repeated views of one item reuse the same
                // id with a newer date.
                HighlightLastWatched(
                        highlightId = id,
                        lastWatchedDate = watchedAt,
                ).let { localDataSource.database.highlightWatchedStatusDao().processItem(it) }
            }
            else -> Unit
        }
    }
}
