package course.video

import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.content2.CourseLesson
import app.course.CourseDetailsAnalyticsParams
import app.cycle4.ContentRepository
import app.navigation.OpenCourseDetails
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tech.torravel.mia.BackendAppTest

/** The video lesson as the launcher reaches it: a course's details, its lesson, the player. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerScreenTest : BackendAppTest() {

    private fun storedLesson(): CourseLesson? = runBlocking {
        GlobalContext.get().get<ContentRepository>().dbDataSource.getCourse("course-period")?.lessons?.first()
    }

    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    private fun awaitText(text: String) = compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // A lesson of a course opens the player; where the page leaves it is stored, the course shows that progress,
    // the lesson opened again starts there, and the paid lesson opens the paywall for a user without a subscription.
    @Test
    fun aLessonOfACourseOpensThePlayerWhoseCloseGoesBackToTheCourse() {
        val activity = startSignedUp()
        compose.waitForIdle()
        activity.viewModel.notificationFlow.tryEmit(OpenCourseDetails("course-period", CourseDetailsAnalyticsParams("home")))
        awaitText("Phases")
        compose.onNodeWithText("Phases").performScrollTo().performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Phases").fetchSemanticsNodes().isEmpty() }
        compose.waitUntil(60_000) { webView(activity.window.decorView) != null }
        // the page reports where the video is, as its script does
        val page = shadowOf(webView(activity.window.decorView)).getJavascriptInterface("Client") as VideoPlayerJsBridge
        page.progressUpdated("60")
        compose.waitUntil(60_000) { storedLesson()?.lessonProgress?.lastTimestampSeconds == 60 }

        compose.onNode(hasClickAction()).performClick()
        awaitText("Phases")
        // 60 of the lesson's 120 seconds
        compose.waitUntil(60_000) { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.5f, 0f..1f))).fetchSemanticsNodes().isNotEmpty() }

        // opened again and closed at once, the player stores the position it started from
        val firstClose = storedLesson()!!.lessonProgress!!.lastWatchedAt
        compose.onNodeWithText("Phases").performScrollTo().performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Phases").fetchSemanticsNodes().isEmpty() }
        compose.onNode(hasClickAction()).performClick()
        awaitText("Phases")
        compose.waitUntil(60_000) { storedLesson()!!.lessonProgress!!.lastWatchedAt != firstClose }
        assertEquals(60, storedLesson()!!.lessonProgress!!.lastTimestampSeconds)

        compose.onNodeWithText("Symptoms").performScrollTo().performClick()
        awaitText(activity.getString(R.string.payment_period_monthly))
    }
}
