package app.onboarding.navigation

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import app.main.showMainNavHost
import app.navigation3.AmazonGiftCancellationDestination
import app.navigation3.CancellationFeedbackScreenRoute
import app.navigation3.MainDestination
import appmodules.AppModulesTestBase
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancellationScreenTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The gift offer, opened from the cancellation feedback over the main screen: scheduling a call opens the
    // scheduling page and goes back to the main screen, past the feedback.
    @Test
    fun schedulingACallOpensTheSchedulingPageAndGoesBackToTheMainScreen() {
        lateinit var navController: NavHostController
        val activity = showMainNavHost(koin) { navController = it }
        compose.waitUntil(60_000) { navController.currentDestination?.route == MainDestination.route }
        compose.runOnUiThread {
            navController.navigate(CancellationFeedbackScreenRoute.route)
            navController.navigate(AmazonGiftCancellationDestination.route)
        }
        val schedule = activity.getString(R.string.cancellation_scr_amazon_btn_schedule)
        compose.waitUntil(60_000) { compose.onAllNodesWithText(schedule).fetchSemanticsNodes().isNotEmpty() }

        // The screen's actions are throttled (500 ms after the screen-shown one): the tap is repeated until it is heard.
        compose.waitUntil(60_000) {
            val onMain = navController.currentDestination?.route == MainDestination.route
            if (!onMain && compose.onAllNodesWithText(schedule).fetchSemanticsNodes().isNotEmpty()) compose.onNodeWithText(schedule).performClick()
            onMain
        }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://schedule.example/call", opened.dataString)
    }
}
