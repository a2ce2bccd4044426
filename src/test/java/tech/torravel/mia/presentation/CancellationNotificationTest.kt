package tech.torravel.mia.presentation

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import app.notify.CancellationSource
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** The launcher over a user signed up on the backend stand-in, as a cancellation-feedback notification reaches it. */
@RunWith(RobolectricTestRunner::class)
class CancellationNotificationTest : BackendAppTest() {
    @Test
    fun aCancellationFeedbackNotificationTappedWhileTheAppRunsOpensTheFeedbackScreen() {
        val activity = startSignedUp()
        compose.waitForIdle()

        // newIntent on the controller delivers the intent to the activity already running, as a
        // notification tap does while the app is open, instead of launching a second one.
        controller.newIntent(Intent(activity, MainActivity::class.java)
            .putExtra("notification_type", CancellationSource.SubscriptionCancellationFeedback))
        // The switch to the feedback screen happens asynchronously, so its title is polled for up
        // to 60 seconds.
        compose.waitUntil(60_000) {
            compose.onAllNodesWithText(activity.getString(R.string.cancellation_scr_feedback_title)).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
