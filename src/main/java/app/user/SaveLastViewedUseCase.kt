package app.user

import app.cycle4.ContentRepository
import app.coroutine2.AppLocalDataSource
import content.CourseSubscription
import java.time.LocalDateTime
import state.ValueProcessor

/**
Saves the current time as the last viewed time for the content id [value].
 */
class SaveLastViewedUseCase(
    private val contentRepository: ContentRepository
) : ValueProcessor<String, Unit>() {

    override suspend fun execute(value: String) {
        // The time is taken from the system clock in the default zone when the call runs.
        val dateTime = LocalDateTime.now()
        // Throws ClassCastException if dbDataSource is not an AppLocalDataSource.
        val localDataSource = contentRepository.dbDataSource as AppLocalDataSource
        localDataSource.database.userDao().loadChunk(CourseSubscription(value, dateTime))
    }
}
