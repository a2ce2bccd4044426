package tech.torravel.mia.presentation

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import app.navigation3.MainDestination
import app.notify.NotificationType2
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** The launcher's intent handling, with App from the manifest and a user signed up on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : BackendAppTest() {
    @Test
    fun aPeriodReminderTappedWhileTheAppRunsOpensTheCalendar() {
        val activity = startSignedUp()
        assertEquals(MainDestination, activity.viewModel.initialRouteConfig.value?.route)
        compose.waitForIdle()

        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("notification_type", NotificationType2.PeriodStart))
        compose.waitForIdle()
        compose.onNodeWithText(activity.getString(R.string.edit_periods_action)).assertIsDisplayed()
    }
}
