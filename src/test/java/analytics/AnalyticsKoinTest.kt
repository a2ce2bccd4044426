package analytics

import android.app.Application
import appmodules.AppModulesTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The analytics the app's Koin modules hand out: the manager sends to the Pinpoint and AppsFlyer trackers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the app's Koin modules without App's start
class AnalyticsKoinTest : AppModulesTestBase() {
    @Test
    fun theManagerSendsToTheAmplifyAndAppsFlyerTrackers() {
        val trackers = koin.get<List<AnalyticsTracker>>()
        assertEquals(listOf(AmplifyTracker::class, AppsFlyerTracker::class), trackers.map { it::class })
        assertEquals(trackers, koin.get<AnalyticsManager>().analytics)
    }
}
