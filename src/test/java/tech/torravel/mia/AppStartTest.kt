package tech.torravel.mia

import android.view.KeyEvent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.notifications.LocalNotificationProvider
import app.navigation3.RootScreen
import app.util2.sharedState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app as the manifest starts it: App, then the launcher. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : ManifestAppTest() {
    @Test
    fun withoutAUserTheAppStartsAtTheOnboardingRoot() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is App)
        assertTrue(sharedState is LocalNotificationProvider)

        val activity = startActivity()
        assertEquals(RootScreen, activity.viewModel.initialRouteConfig.value?.route)
        compose.waitForIdle()
        compose.onNodeWithText(activity.getString(R.string.common_continue)).assertIsDisplayed()
        // A key press reads the activity's key handler (the debug menu's base initializer) from Koin,
        // made with the activity as its parameter.
        activity.onKeyDown(KeyEvent.KEYCODE_A, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))
    }
}
