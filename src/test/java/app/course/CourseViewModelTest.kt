package app.course

import android.app.Application
import android.os.Looper
import appmodules.BackendModulesTest
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class CourseViewModelTest : BackendModulesTest() {

    // A course not stored yet comes from the backend with its lessons; a lesson opens its video.
    @Test
    fun aCourseOpensFromTheBackendAndALessonOpensItsVideo() {
        signUpAnonymously()
        val viewModel = koin.get<CourseViewModel> { parametersOf("course-period", null) }
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.screenState.value == null) {
            check(System.currentTimeMillis() < deadline) { "the course: not after 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val course = viewModel.screenState.value!!
        assertEquals("Know your period", course.title)
        assertEquals(listOf("lesson-1", "lesson-2"), course.lessons.map { it.id })

        val effect = runBlocking {
            val next = async { viewModel.actionsFlow.first() }
            while (!next.isActive || viewModel.actionsFlow.subscriptionCount.value == 0) kotlinx.coroutines.yield()
            viewModel.handleAction(CourseAction2.OpenLesson(course.lessons.first(), 0))
            withTimeout(5_000) { next.await() }
        }
        assertEquals("video-1", (effect as CourseEffect.OpenVideo).params.videoId)
    }
}
