package app.flow3

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** Start pregnancy from the app's start: the profile's goal row opens the start-pregnancy flow. */
@RunWith(RobolectricTestRunner::class)
class StartPregnancyRouteTest : BackendAppTest() {
    @Test
    fun theProfilesGoalRowOpensTheStartPregnancyFlow() {
        val activity = startSignedUp()
        compose.waitForIdle()
        compose.onNodeWithText("Profile").performClick()
        compose.onNodeWithText(activity.getString(R.string.settings_item_track_pregnancy)).performClick()
        awaitText("Pregnancy intro")
    }

    private fun awaitText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}
