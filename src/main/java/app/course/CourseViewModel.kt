package app.course

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content2.Course
import app.cycle4.ContentRepository
import app.network.NetworkApi
import course.video.VideoPlayerParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A course's details, written from its screen's calls (screenState, handleAction, actionsFlow): the
 * stored course, fetched from the backend and stored when none is stored yet.
 */
class CourseViewModel(private val courseId: String, private val contentRepository: ContentRepository) : ViewModel() {

    val screenState = MutableStateFlow<Course?>(null)
    internal val actionsFlow = MutableSharedFlow<CourseEffect>(extraBufferCapacity = 1)

    init {
        viewModelScope.launch { screenState.value = storedCourse() ?: runCatching { fetchCourse() }.getOrNull() }
    }

    // A stored course is read with its expert: without the expert's row the read fails.
    private suspend fun storedCourse() = runCatching { contentRepository.dbDataSource.getCourse(courseId) }.getOrNull()

    // The course's save stores no expert, so the expert is stored first.
    private suspend fun fetchCourse(): Course? {
        contentRepository.syncContentItem((contentRepository.networkDataSource as NetworkApi).getCourse(courseId).medicalExpert.id)
        contentRepository.updateLastSyncDate(courseId)
        return storedCourse()
    }

    /** A lesson with a video opens the player where the lesson was left. */
    internal fun handleAction(action: CourseAction2) {
        if (action is CourseAction2.OpenLesson) action.lesson.videoId?.let {
            actionsFlow.tryEmit(CourseEffect.OpenVideo(VideoPlayerParams(it, null, action.lesson.lessonProgress?.lastTimestampSeconds?.toInt())))
        }
    }
}
