/*
 * Produces a flow of course content results for a course id and decides whether a course needs
 * resyncing. run chains a flow block with a suspend fetch step, drops consecutive duplicate
 * results and shifts upstream work onto the IO dispatcher. isCourseSyncStale reads a per-course
 * last-sync date from the preferences data store.
 */
package app.user

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.first
import app.config.AppPreferences
import app.config.PreferenceFlow
import app.content2.Course
import app.cycle4.ContentRepository
import app.ui.util.DispatcherHolder
import app.util2.channelFlowOf
import app.util2.mapToSuspend
import app.util3.toCachedNameKey
import engine.ContentFetchLambda
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.flow

/**
 * Manages course content with sync staleness checking.
 */
class CourseContentUseCase internal constructor(
    private val contentRepository: ContentRepository
) : FlowProcessor<String, Result<String>>() {

    /**
     * distinctUntilChanged suppresses a result equal to the previous one, and flowOn moves
     * everything upstream of it, including the fetch step, onto DispatcherHolder.io.
     */
    override fun run(args: String) =
        flow(CourseContentFlowBlock(this, args, null))
            .mapToSuspend(ContentFetchLambda(null, this, args, 7))
            .distinctUntilChanged()
            .channelFlowOf()
            .flowOn(DispatcherHolder.io)

    /**
     * True when there is no course, or its last sync date is missing or at least 3 days old.
     */
    companion object {
        suspend fun isCourseSyncStale(useCase: CourseContentUseCase, course: Course?): Boolean {
        if (course == null) return true

        val preferences = useCase.contentRepository.prefsDataSource as AppPreferences
        // The key is built from the course id: course 42 gives "course_42_last_sync_date" before
        // toCachedNameKey converts it.
        val key = "course_${course.id}_last_sync_date".toCachedNameKey()
        val lastSyncDate = PreferenceFlow(with(preferences) { context.dataStore }.data, key, 0)
            .first() as java.time.LocalDateTime?

        return if (lastSyncDate == null) {
            true
        } else {
            // Only whole days count, so a sync 2 days 23 hours ago is fresh while one 3 days ago
            // is stale.
            ChronoUnit.DAYS.between(lastSyncDate, LocalDateTime.now()) >= 3
        }
    }
    }
}
