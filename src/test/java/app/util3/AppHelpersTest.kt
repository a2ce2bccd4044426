/*
 * Checks AppHelpers.openUrlInCustomTab under Robolectric. While no activity resolves the Custom
 * Tabs intent, nothing is started. Once the package manager lists a browser for that intent, the
 * URL is launched as a VIEW intent that carries the Custom Tabs share-menu and title-visibility
 * extras.
 */
package app.util3

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.browser.customtabs.CustomTabsIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppHelpersTest {
    private val url = "https://app.example/policy/privacy-policy.html"

    @Test
    fun aLinkOpensInACustomTabOnlyWhereABrowserCanShowIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppHelpers.openUrlInCustomTab(activity, url)
        assertNull(shadowOf(activity).nextStartedActivity)

        val browser = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" }
        }
        // Registering a resolver for a plain Custom Tabs intent is what makes a browser available
        // to the helper.
        shadowOf(activity.packageManager).addResolveInfoForIntent(CustomTabsIntent.Builder().build().intent, browser)
        AppHelpers.openUrlInCustomTab(activity, url)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(url, started.dataString)
        assertTrue(started.getBooleanExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false))
        // A title visibility of 1 asks the tab to show the page title.
        assertEquals(1, started.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0))
    }
}
