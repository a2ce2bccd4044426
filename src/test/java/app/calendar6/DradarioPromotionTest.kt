package app.calendar6

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** The Today tab's contraception promotion, from the app's start over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DradarioPromotionTest : BackendAppTest() {
    @Test
    fun thePromotionsSetUpOpensTheContraceptionSettings() {
        // a cycle tracker not on the pill, in its first session
        val activity = startSignedUp()
        val setUp = activity.getString(R.string.setup_dradario)
        compose.waitUntil(60_000) { compose.onAllNodesWithText(setUp).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(setUp).performScrollTo().performClick()
        val type = activity.getString(R.string.settings_item_dradario_type)
        compose.waitUntil(60_000) { compose.onAllNodesWithText(type).fetchSemanticsNodes().isNotEmpty() }
    }
}
