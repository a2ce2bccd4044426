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
import app.payment.InAppPaymentAnalyticsParams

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

    /**
     * A paid lesson opens the paywall for a user without a subscription; else a lesson with a video
     * opens the player where the lesson was left, as stored now (the course is read again).
     */
    internal fun handleAction(action: CourseAction2) {
        if (action !is CourseAction2.OpenLesson) return
        viewModelScope.launch {
            if (action.lesson.isPaid && contentRepository.dbDataSource.getUser()?.isPaid != true) {
                actionsFlow.emit(CourseEffect.OpenPayment(null, InAppPaymentAnalyticsParams("course", mapOf("course_id" to courseId))))
                return@launch
            }
            storedCourse()?.let { screenState.value = it }
            val lesson = screenState.value?.lessons?.firstOrNull { it.id == action.lesson.id } ?: action.lesson
            lesson.videoId?.let {
                actionsFlow.emit(CourseEffect.OpenVideo(VideoPlayerParams(it, null, lesson.lessonProgress?.lastTimestampSeconds?.toInt())))
            }
        }
    }
}
