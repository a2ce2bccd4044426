/*
 * Starts the signed-up app, registers a resolver for ACTION_VIEW so that a browser exists, and
 * taps the profile tab's FAQ row. It then polls the started intents and checks for an ACTION_VIEW
 * whose URL lies under the help centre's categories path.
 */
package app.mainscreen

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.BackendAppTest

/** The help centre from the main screen's profile tab, the app started from the manifest. */
@RunWith(RobolectricTestRunner::class)
class HelpCentreTest : BackendAppTest() {
    @Test
    fun theProfileTabsFaqRowOpensTheHelpCentre() {
        val activity = startSignedUp()
        // a browser that takes the custom tab
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // The resolver is registered before this tap, so the package manager already answers for
        // ACTION_VIEW when the row is handled.
        compose.onNodeWithText(activity.getString(R.string.nav_profile)).performClick()
        val faq = activity.getString(R.string.settings_item_faq)
        // The row must be composed before performScrollTo can bring it into view within the
        // profile list.
        compose.waitUntil(60_000) { compose.onAllNodesWithText(faq).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(faq).performScrollTo().performClick()
        // Same polling as for the support row: the main looper is idled until an intent is started
        // or 60 seconds pass.
        val deadline = System.currentTimeMillis() + 60_000
        var page: Intent? = null
        while (page == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            page = shadowOf(activity).nextStartedActivity
        }
        // page!! throws if nothing was started before the deadline.
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        // Only the URL's prefix is checked, so whatever follows the categories segment may vary.
        assertTrue(page.dataString!!.startsWith("https://support.app.example/en/categories/"))
    }
}
