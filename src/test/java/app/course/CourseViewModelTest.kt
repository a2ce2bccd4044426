package app.course

import android.app.Application
import android.os.Looper
import appmodules.BackendModulesTest
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class CourseViewModelTest : BackendModulesTest() {

    // A course not stored yet comes from the backend with its lessons; a free lesson opens its video, a paid one the paywall.
    @Test
    fun aCourseOpensFromTheBackendAndALessonOpensItsVideo() {
        signUpAnonymously()
        val viewModel = koin.get<CourseViewModel> { parametersOf("course-period", null) }
        val deadline = System.currentTimeMillis() + 60_000
        while (viewModel.screenState.value !is CourseContent) {
            check(System.currentTimeMillis() < deadline) { "the course: not after 60 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val content = viewModel.screenState.value as CourseContent
        val course = content.course
        assertEquals("Know your period", course.title)
        assertEquals(listOf("lesson-1", "lesson-2"), course.lessons.map { it.id })

        // the click's effect comes on the main looper, which the wait moves on
        fun open(index: Int): CourseEffect {
            val next = CoroutineScope(Dispatchers.IO).async { viewModel.actionsFlow.first() }
            while (viewModel.actionsFlow.subscriptionCount.value == 0) Thread.sleep(5)
            viewModel.handleAction(CourseAction2.OpenLesson(course.lessons[index], index))
            while (!next.isCompleted) { check(System.currentTimeMillis() < deadline + 10_000) { "no effect" }; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            return runBlocking { next.await() }
        }
        assertEquals("video-1", (open(0) as CourseEffect.OpenVideo).params.videoId)
        // the paid lesson opens the paywall for the user without a subscription
        assertEquals("course", (open(1) as CourseEffect.OpenPayment).analyticsParams.source)
    }
}
