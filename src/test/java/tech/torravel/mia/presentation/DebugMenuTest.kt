/*
 * Marks the test application as debuggable, starts the launcher and presses volume down, up, down.
 * It then takes the latest dialog as a showing AlertDialog and checks that its list rows include
 * an install id row and the test device switch.
 */
package tech.torravel.mia.presentation

import android.app.Application
import android.content.pm.ApplicationInfo
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.ManifestAppTest

/** The launcher of a debuggable build, as the debug menu's key sequence is pressed. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest : ManifestAppTest() {
    @Test
    fun volumeDownUpDownOpensTheDebugMenuWithTheAppsFacts() {
        // The flag goes on the shared application info before startActivity, so the launch already
        // sees a debuggable build.
        ApplicationProvider.getApplicationContext<Application>().applicationInfo.flags += ApplicationInfo.FLAG_DEBUGGABLE
        val activity = startActivity()

        for (key in listOf(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN)) {
            // Each key is sent straight to onKeyDown as a down event. The main looper is idled
            // after each one, so work the press posts runs before the next key.
            activity.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
            ShadowLooper.idleMainLooper()
        }

        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(menu.isShowing)
        // The rows are read as strings through the dialog's list adapter. The assertion message
        // prints them all, so a failure shows what the menu held.
        val rows = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        assertTrue(rows.toString(), rows.any { it.startsWith("Install id: ") } && "Switch test device" in rows)
    }
}
