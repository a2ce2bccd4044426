/*
 * Drives the signed-up app from a course to its expert. Emitting OpenCourseDetails on the
 * activity's notification flow opens the course. Clicking the Overview tab shows the expert's
 * name, and clicking that name shows the expert's bio. Each step waits up to 60 s for its text,
 * since the screens fill in asynchronously.
 */
package app.course

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.navigation.OpenCourseDetails
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** A course's overview tab, as the launcher reaches it: the course's expert opens the expert's screen. */
@RunWith(RobolectricTestRunner::class)
class CourseOverviewScreenTest : BackendAppTest() {

    @Test
    fun theOverviewOpensTheCoursesExpert() {
        val activity = startSignedUp()
        compose.waitForIdle()
        activity.viewModel.notificationFlow.tryEmit(OpenCourseDetails("course-period", CourseDetailsAnalyticsParams("home")))
        // Waits on the node list rather than asserting, so an empty list only means the course has
        // not loaded yet.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Overview").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Overview").performScrollTo().performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Dr. Ada Example", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The name alone may match more than one node; requiring a click action picks the entry
        // that opens the expert.
        compose.onNode(hasText("Dr. Ada Example", substring = true) and hasClickAction()).performScrollTo().performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Twenty years of practice.", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
