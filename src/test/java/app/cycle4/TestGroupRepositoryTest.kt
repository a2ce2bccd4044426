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
    fun aFlowWithScreensTheAppBuildsItselfGivesTheStoredDefault() = runBlocking {
        val testania = app.di3.testaniaClientCoroutine(koinApplication { androidContext(context) }.koin.createScope("flow", named("flow")), prefs, json)
        val repository = TestGroupRepository(FlowRemoteSource(testania), prefs, AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), false, false))

        // the stand-in's flow starts with the welcome screen, which the app shows on its own
        val flow = repository.fetchTestGroup(PregnancyGoal.GetPregnant)

        assertEquals("cyvinia__Default", flow.flowName)
        // the default already asks for the notification permission (API 33 on), so it stays as it is
        assertEquals(OnboardingScreen.DefaultGP, flow.data.map { it.screen })
        // the stored copy is what the goal's flow reads back
        assertEquals(flow, prefs.getTestGroup(PregnancyGoal.GetPregnant.keyValue).first())
        assertEquals(flow, repository.getTestGroup(PregnancyGoal.GetPregnant))
    }
}
