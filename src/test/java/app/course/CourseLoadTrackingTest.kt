package app.course

import analytics.AnalyticsManager
import android.os.Looper
import app.navigation.OpenCourseDetails
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.trackedEvents

/** A course's screen, as the launcher reaches it, logs its load with where it was opened from. */
@RunWith(RobolectricTestRunner::class)
class CourseLoadTrackingTest : BackendAppTest() {

    @Test
    fun theCourseLogsItsLoadWithWhereItWasOpenedFrom() {
        // a user who agreed to the app's analytics
        val activity = startSignedUp { GlobalContext.get().get<AnalyticsManager>().isEnabled = true }
        compose.waitForIdle()
        activity.viewModel.notificationFlow.tryEmit(OpenCourseDetails("course-period", CourseDetailsAnalyticsParams("home")))
        compose.waitUntil(60_000) {
            // no node is read here: the main looper is moved on so that the app's work runs
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            trackedEvents("courses__any_scr__load").any { it["element_source"] == "home" }
        }
    }
}
