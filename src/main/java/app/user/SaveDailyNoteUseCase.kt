/*
 * Records playback progress for a video. The id and the optional last position in seconds, stamped
 * with the current local time, go as one ProgressRecord to the video progress DAO's processItem.
 */
package app.user

import app.coroutine2.AppLocalDataSource
import app.cycle4.ContentRepository
import content.ProgressRecord
import java.time.LocalDateTime
import state.ValueProcessor

class SaveDailyNoteUseCase(
    private val contentRepository: ContentRepository,
) : ValueProcessor<PlaybackParams, Unit>() {

    override suspend fun execute(params: PlaybackParams) {
        save(params)
    }

    suspend fun save(params: PlaybackParams) {
        val videoId = params.videoId
        val seconds: Int? = params.lastTimestampSeconds
        val time = LocalDateTime.now()
        val progress = ProgressRecord(videoId, seconds, time)
        val dao = (contentRepository.dbDataSource as AppLocalDataSource).database.videoProgressDao()
        dao.processItem(progress)
    }
}
