package app.user

import android.content.Context
import androidx.work.WorkManager
import app.config.AppPreferences
import app.config.IndexedOwnerWrapper
import app.content2.CoursePreview
import app.content2.CoursePreviewUiModel
import app.content2.CoursesListRequestParams
import app.cycles.DateTimeUtils
import app.datastore.cache.CoursesListRequestParamsCache
import app.model2.PregnancyGoal
import app.cycle4.ContentRepository
import app.cycle4.SessionSyncManager
import state.ThemeAttrs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import androidx.room.CoroutinesRoom
import app.coroutine2.AppLocalDataSource
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.mapLatest
import tech.torravel.mia.data.work.SyncCoursesWorker

class ScheduleCoursesSyncUseCase(
    private val context: Context,
    val contentRepository: ContentRepository,
    private val userRepository: SessionSyncManager,
) : ThemeAttrs() {

    /**
     * Saves the request params when no course previews are stored yet,
     * otherwise enqueues the courses sync worker.
     */
    suspend fun runSync(
        requestParams: CoursesListRequestParams?
    ) {
        // Null params end the call with nothing saved and no worker enqueued.
        if (requestParams == null) return
        val courses = contentRepository.observeCoursePreviews().first()
        if (courses.isEmpty()) contentRepository.saveContentChanges(requestParams)
        else  {
            SyncCoursesWorker.enqueue(WorkManager.getInstance(context))
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun buildCourseFlow(params: FlagHolder): Flow<Unit> {
        // Enabled gives one trigger. Otherwise each distinct non-null user state triggers once,
        // and repeats of the same state are ignored.
        val trigger = if (params.enabled) {
            flowOf(Unit)
        } else {
            userRepository.observeUserState()
                .filterNotNull()
                .distinctUntilChanged()
                .map { }
        }
        // A new trigger drops the previous params subscription, and new params cancel a runSync
        // still in progress. flowOn moves all upstream work to IO.
        return trigger
            .flatMapLatest { coursesListParams() }
            .mapLatest { requestParams -> runSync(requestParams) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * The stored courses with their lessons' progress (the lessons of the stored course details), in the
     * insights order: ScheduleFlowMapper's steps 1 and 2 through SwitchedFlow, again on each change of the previews.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Flow<List<CoursePreviewUiModel>> {
        // Read again on each change of the lessons' progress too, so a watched lesson moves the course's progress.
        val db = contentRepository.dbDataSource as AppLocalDataSource
        val progress = CoroutinesRoom.createFlow(db.database, false, arrayOf("courses_videos_progress"), Callable { Unit })
        val previewsWithLessons = combine(contentRepository.observeCoursePreviews(), progress) { courses, _ ->
            courses.map { CoursePreview(it.id, it.previewImageUrl, it.comingSoon, null, it.lessonsIds, it.createdAt) } to
                courses.flatMap { contentRepository.dbDataSource.getCourse(it.id)?.lessons.orEmpty() }
        }
        return SwitchedFlow(SwitchedFlow(previewsWithLessons, this, 2), this, 3) as Flow<List<CoursePreviewUiModel>>
    }

    /** The stored courses list request params (AppPreferences' cache, IndexedOwnerWrapper index 4), null while none are saved. */
    internal fun coursesListParams(): Flow<CoursesListRequestParams?> {
        val prefs = contentRepository.prefsDataSource as AppPreferences
        val data = with(prefs) { context.dataStore }.data
        return IndexedOwnerWrapper(data, prefs, 4).map { cache ->
            (cache as CoursesListRequestParamsCache?)?.let {
                CoursesListRequestParams(it.excludeAdultContent, PregnancyGoal.Companion.transform(it.userGoal), DateTimeUtils.epochMillisToDateTime(it.requestTime))
            }
        }
    }
}
