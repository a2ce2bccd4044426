/*
 * Round-trips an onboarding flow through AppPreferences on the Robolectric application context. A
 * flow saved under one key reads back equal, an unsaved key reads null, and after updateTestGroup
 * on the saved key that key reads null too.
 */
package app.config

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.onboarding7.ObFlow
import app.onboarding7.OnboardingScreen
import app.onboarding7.ScreenConfig
import app.onboarding7.ScreenData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestGroupPrefsTest {
    @Test
    fun aSavedOnboardingFlowReadsBackUntilOnboardingIsComplete() = runBlocking {
        val prefs = AppPreferences(ApplicationProvider.getApplicationContext(), Json)
        val screens = OnboardingScreen.DefaultTC.take(2)
        // The first ScreenData passes explicit values and a ScreenConfig, while the second gives
        // only its screen. Both the filled entry and the defaulted entry must come back equal
        // after storage.
        val flow = ObFlow(
            listOf(ScreenData(screens[0], 2, true, false, setOf("p1"), ScreenConfig("top", "v.mp4")), ScreenData(screens[1])),
            "flow_a", "pay"
        )
        prefs.saveTestGroup("track_cycle", flow)
        assertEquals(flow, prefs.getTestGroup("track_cycle").first())
        // Saving under one key leaves other keys empty.
        assertEquals(null, prefs.getTestGroup("get_pregnant").first())
        prefs.updateTestGroup("track_cycle")
        assertEquals(null, prefs.getTestGroup("track_cycle").first())
    }
}
