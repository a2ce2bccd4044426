package app.course

import analytics.AnalyticsManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content2.Course
import app.content2.CourseDocument
import app.cycle4.ContentRepository
import app.network.NetworkApi
import course.video.VideoPlayerParams
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.payment.InAppPaymentAnalyticsParams
import app.expert.ui.MedicalExpertScreenArgs

/**
 * A course's details, written from its screen's calls (screenState, handleAction, actionsFlow) and
 * ActionForwarder's (courseDataSource, trackEvent, instantEvents): the stored course, fetched from
 * the backend and stored when none is stored yet.
 */
class CourseViewModel(
    private val courseId: String,
    val courseDataSource: CourseDetailsAnalyticsParams?,
    private val contentRepository: ContentRepository,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    val screenState = MutableStateFlow<CourseEvent>(SimpleCourseEvent.first)
    internal val actionsFlow = MutableSharedFlow<CourseEffect>(extraBufferCapacity = 1)
    // The screen's actions that ActionForwarder hands on, handled in the order they came.
    internal val instantEvents = Channel<CourseAction2>(Channel.UNLIMITED)

    init {
        viewModelScope.launch { for (action in instantEvents) handleAction(action) }
        viewModelScope.launch { (storedCourse() ?: runCatching { fetchCourse() }.getOrNull())?.let { screenState.value = content(it) } }
    }

    fun trackEvent(eventId: String, eventParams: Map<String, Any?>) {
        analyticsManager.trackEvent(eventId, eventParams)
    }

    /** The stored course read again, with the lessons' progress as the player stored it. */
    internal fun reload() {
        viewModelScope.launch { storedCourse()?.let { screenState.value = content(it) } }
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
        if (action is CourseAction2.OpenPaywall) return openPaywall()
        if (action is CourseAction2.OpenDocument) return openDocument(action.doc)
        if (action is CourseAction2.OpenMedicalExpert) viewModelScope.launch { actionsFlow.emit(CourseEffect.OpenMedicalExpert(MedicalExpertScreenArgs(action.expertId, "course", null))) }
        val lessons = (screenState.value as? CourseContent)?.course?.lessons.orEmpty()
        if (action is OpenLessonByIndex) lessons.getOrNull(action.index)?.let { handleAction(CourseAction2.OpenLesson(it, action.index)) }
        if (action !is CourseAction2.OpenLesson) return
        viewModelScope.launch {
            if (action.lesson.isPaid && contentRepository.dbDataSource.getUser()?.isPaid != true) {
                actionsFlow.emit(CourseEffect.OpenPayment(null, InAppPaymentAnalyticsParams("course", mapOf("course_id" to courseId))))
                return@launch
            }
            storedCourse()?.let { screenState.value = content(it) }
            val lesson = (screenState.value as? CourseContent)?.course?.lessons?.firstOrNull { it.id == action.lesson.id } ?: action.lesson
            lesson.videoId?.let {
                actionsFlow.emit(CourseEffect.OpenVideo(VideoPlayerParams(it, null, lesson.lessonProgress?.lastTimestampSeconds?.toInt())))
            }
        }
    }

    private fun openPaywall() {
        viewModelScope.launch { actionsFlow.emit(CourseEffect.OpenPayment(null, InAppPaymentAnalyticsParams("course", mapOf("course_id" to courseId)))) }
    }

    // A paid document opens the paywall for a user without a subscription, else its file.
    private fun openDocument(doc: CourseDocument) {
        if (doc.isPaid && (screenState.value as? CourseContent)?.isPaidUser != true) return openPaywall()
        viewModelScope.launch { actionsFlow.emit(CourseEffect.OpenFile(doc.fileUrl)) }
    }

    // The lesson to resume: the last watched one while still in progress, else the first not completed.
    private suspend fun content(course: Course): CourseContent {
        val lessons = course.lessons
        val current = lessons.filter { it.lessonProgress?.lastWatchedAt != null }.maxByOrNull { it.lessonProgress!!.lastWatchedAt!! }
            ?.takeIf { it.progress > 0f && it.progress < 0.95f } ?: lessons.firstOrNull { !it.completed }
        val expertLine = listOfNotNull(course.medicalExpert.name, course.medicalExpert.speciality).joinToString(", ")
        val isPaidUser = contentRepository.dbDataSource.getUser()?.isPaid == true
        return CourseContent(course, expertLine, lessons.indexOfFirst { it.id == current?.id }.coerceAtLeast(0), isPaidUser)
    }
}

/** A course's details as its screen shows them: the course, its expert line, the lesson to resume and the user's subscription. */
internal data class CourseContent(val course: Course, val description: String, val currentLessonIndex: Int, val isPaidUser: Boolean) : CourseEvent
