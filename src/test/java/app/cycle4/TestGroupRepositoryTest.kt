/*
 * Builds a TestGroupRepository over a FlowRemoteSource, fetches the onboarding flow for the
 * get-pregnant goal, and checks the flow's screen order. The client comes from the di3 factory and
 * uses the prefs, json and context inherited from BackendRepositoryTest. The test also checks that
 * the fetch persists what it returns: the prefs copy read under the goal's key and the
 * repository's own read must both equal the fetched flow.
 */
package app.cycle4

import analytics.AnalyticsManager
import android.app.Application
import app.model2.PregnancyGoal
import app.network.FlowRemoteSource
import app.onboarding7.OnboardingScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestGroupRepositoryTest : BackendRepositoryTest() {

    @Test
    fun theServedFlowIsStoredWithTheNotificationPermissionFirst() = runBlocking {
        // The scope comes from a standalone koinApplication that is never started globally, so
        // building the client leaves any global Koin context untouched.
        val testania = app.di3.testaniaClientCoroutine(koinApplication { androidContext(context) }.koin.createScope("flow", named("flow")), prefs, json)
        val repository = TestGroupRepository(FlowRemoteSource(testania), prefs, AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), false, false))

        // every screen of the stand-in's flow is one that the backend may hand out
        val flow = repository.fetchTestGroup(PregnancyGoal.GetPregnant)

        // The served flow's name, which identifies which flow variant was handed out.
        assertEquals("default", flow.flowName)
        // the permission screen (API 33 on) comes first, the payment last
        assertEquals(OnboardingScreen.NotificationsPermissionGp, flow.data.first().screen)
        // Index 1 pins the screen that directly follows the permission screen.
        assertEquals(OnboardingScreen.BirthYear, flow.data[1].screen)
        assertEquals(OnboardingScreen.PaymentWithReviews, flow.data.last().screen)
        // The last step must both be the payment screen and carry the payment flag.
        assertEquals(true, flow.data.last().isPayment)
        // the stored copy is what the goal's flow reads back
        assertEquals(flow, prefs.getTestGroup(PregnancyGoal.GetPregnant.keyValue).first())
        // The repository's read must give back the same value as the fetch, compared with equals.
        assertEquals(flow, repository.getTestGroup(PregnancyGoal.GetPregnant))
    }
}
