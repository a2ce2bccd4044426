/*
 * Signs up anonymously against the backend modules, gets the content view model from Koin, and
 * polls its state until it holds the courses. It then checks that an unpaid user is shown the
 * monetization placement.
 */
package courses.content

import android.app.Application
import android.os.Looper
import appmodules.BackendModulesTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentViewModelTest : BackendModulesTest() {
    // After the courses sync, the state holds the stored courses; an unpaid user gets the monetization placement.
    @Test
    fun anUnpaidUserGetsTheCoursesWithTheMonetizationPlacement() {
        signUpAnonymously()
        val viewModel = koin.get<ContentViewModel>()
        val deadline = System.currentTimeMillis() + 60_000
        while (viewModel.contentState.value !is Content) {
            check(System.currentTimeMillis() < deadline) { "no courses state after 60 s" }
            // Each pass runs the tasks queued on the Robolectric main looper, then sleeps 10 ms so
            // background work can move on; the check fails the test after 60 s.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue((viewModel.contentState.value as Content).showMonetizationPlacement)
    }
}
