package tech.torravel.mia

import android.view.KeyEvent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.notifications.LocalNotificationProvider
import app.navigation3.RootScreen
import app.util2.sharedState
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import cyvinia.menstruationtracker.fertilityapp.R
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.presentation.MainActivity

/** The app as the manifest starts it: App, then the launcher. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun stop() {
        controller.pause().stop().destroy()
        (ApplicationProvider.getApplicationContext<android.app.Application>() as App).appScope.cancel()
        org.koin.core.context.stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun withoutAUserTheAppStartsAtTheOnboardingRoot() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is App)
        assertTrue(sharedState is LocalNotificationProvider)

        val activity = controller.setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.viewModel.initialRouteConfig.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(RootScreen, activity.viewModel.initialRouteConfig.value?.route)
        compose.waitForIdle()
        compose.onNodeWithText(activity.getString(R.string.common_continue)).assertIsDisplayed()
        // A key press reads the activity's key handler from Koin, made with the activity as its parameter.
        activity.onKeyDown(KeyEvent.KEYCODE_A, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))
    }
}
