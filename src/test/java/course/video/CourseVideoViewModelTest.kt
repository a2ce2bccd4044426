package course.video

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.content2.CourseLesson
import app.course.CourseAction2
import app.course.CourseEffect
import app.course.CourseViewModel
import app.course.CourseContent
import app.cycle4.ContentRepository
import appmodules.BackendModulesTest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class CourseVideoViewModelTest : BackendModulesTest() {

    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "$what: not after 60 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun storedLesson(): CourseLesson? = runBlocking {
        koin.get<ContentRepository>().dbDataSource.getCourse("course-period")?.lessons?.first()
    }

    // A lesson opened from its course plays its page; a jump in the video stores the position at once, the
    // video's end stores the last one, which marks the lesson watched in the course.
    @Test
    fun aLessonOpensFromItsCourseAndEndingTheVideoMarksItWatched() {
        signUpAnonymously()
        val course = koin.get<CourseViewModel> { parametersOf("course-period", null) }
        val lesson = await("the course") { (course.screenState.value as? CourseContent)?.course }.lessons.first()
        // the click's effect comes on the main looper, which the wait moves on
        fun open(): VideoPlayerParams {
            val next = CoroutineScope(Dispatchers.IO).async { course.actionsFlow.first() }
            while (course.actionsFlow.subscriptionCount.value == 0) Thread.sleep(5)
            course.handleAction(CourseAction2.OpenLesson(lesson, 0))
            return (await("the lesson's effect") { next.takeIf { it.isCompleted }?.let { runBlocking { it.await() } } } as CourseEffect.OpenVideo).params
        }
        val params = open()

        val viewModel = koin.get<CourseVideoViewModel> { parametersOf(params) }
        val page = await("the player page") { viewModel.state.value as? Content }
        assertTrue(page.playerHtml, page.playerHtml.contains("video-1"))

        // As the screen does: it collects the player's events and hands the page's bridge its callbacks.
        val screen = CoroutineScope(Dispatchers.IO).launch { viewModel.videoState.collect {} }
        val bridge = VideoPlayerJsBridge(mutableStateOf(null), mutableStateOf(VideoPlayerActionReference(0, viewModel)),
            mutableStateOf(VideoPlayerActionReference(1, viewModel)))
        bridge.progressUpdated("110")
        val jumped = await("the jump's position") { storedLesson()?.takeIf { it.lessonProgress?.lastTimestampSeconds == 110 } }
        assertFalse(jumped.completed)
        // the lesson opened again from the same course screen resumes where it stopped
        assertEquals(110, open().startFromSec)
        bridge.progressUpdated("118")
        bridge.statusUpdated("ended", null)
        val watched = await("the end's position") { storedLesson()?.takeIf { it.lessonProgress?.lastTimestampSeconds == 118 } }
        assertTrue(watched.completed)
        screen.cancel()
    }
}
