/*
 * Starts the signed-up app through BackendAppTest, opens the profile tab and taps the support row.
 * It then polls the activity's started intents until one appears and checks that it carries an
 * ACTION_SEND mail addressed to exactly one support address.
 */
package app.mainscreen

import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.BackendAppTest

/** Contact support from the main screen's profile tab, the app started from the manifest. */
@RunWith(RobolectricTestRunner::class)
class ContactSupportTest : BackendAppTest() {
    @Test
    fun theProfileTabsSupportRowOpensAMailToSupport() {
        val activity = startSignedUp()
        compose.onNodeWithText(activity.getString(R.string.nav_profile)).performClick()
        compose.onNodeWithText(activity.getString(R.string.settings_item_support)).performScrollTo().performClick()
        // The loop idles the main looper and reads nextStartedActivity; it stops at the first
        // intent or after 60 seconds, and a null result then makes started!! throw.
        val deadline = System.currentTimeMillis() + 60_000
        var started: Intent? = null
        while (started == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            started = shadowOf(activity).nextStartedActivity
        }
        // The started intent carries the mail intent in EXTRA_INTENT; the typed getParcelableExtra
        // overload needs API 33 or later.
        val mail = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // single() fails on zero addresses or more than one.
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }
}
