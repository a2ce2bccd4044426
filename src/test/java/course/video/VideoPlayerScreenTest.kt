package course.video

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.content2.CourseLesson
import app.course.CourseDetailsAnalyticsParams
import app.cycle4.ContentRepository
import app.navigation.OpenCourseDetails
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** The video lesson as the launcher reaches it: a course's details, its lesson, the player. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerScreenTest : BackendAppTest() {

    private fun storedLesson(): CourseLesson? = runBlocking {
        GlobalContext.get().get<ContentRepository>().dbDataSource.getCourse("course-period")?.lessons?.first()
    }

    // A lesson of a course opens the player; its close records where the lesson was left and goes back to the course.
    @Test
    fun aLessonOfACourseOpensThePlayerWhoseCloseGoesBackToTheCourse() {
        val activity = startSignedUp()
        compose.waitForIdle()
        activity.viewModel.notificationFlow.tryEmit(OpenCourseDetails("course-period", CourseDetailsAnalyticsParams("home")))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Phases").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Phases").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Phases").fetchSemanticsNodes().isEmpty() }

        compose.onNode(hasClickAction()).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Phases").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(10_000) { storedLesson()?.lessonProgress != null }
        assertEquals(0, storedLesson()!!.lessonProgress!!.lastTimestampSeconds)
    }
}
