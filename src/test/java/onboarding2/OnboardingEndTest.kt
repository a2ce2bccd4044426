package onboarding2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.cycles.AppForegroundStatusObserver
import app.model2.PregnancyGoal
import app.model3.ObUserData
import app.onboarding7.OnboardingScreen
import app.onboarding7.ScreenData
import app.user.ObservePrefsUseCase
import app.util2.sharedState
import appmodules.BackendModulesTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import notification.scheduling.NotificationScheduler
import onboarding5.NavigateTo
import onboarding5.OnboardingEvent
import onboarding5.OpenHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingEndTest : BackendModulesTest() {
    @Test
    fun pastTheLastScreenTheSignUpLoadingScreenOpensAndItsEndOpensTheAppOnceTheUserIsSignedUp() {
        val saved = SavedStateHandle(mapOf(
            "ob_queue" to listOf(ScreenData(OnboardingScreen.Welcome)),
            "current_screen" to 0,
            "ob_user_data" to ObUserData.EMPTY.copy(yearOfBirth = 1994, mainUserGoal = PregnancyGoal.TrackCycle),
        ))
        sharedState = koin.get<NotificationScheduler>() // as App hands it to the workers
        koin.get<AppForegroundStatusObserver>().isForeground.value = true // as App's lifecycle callbacks set it
        val viewModel = koin.get<OnboardingViewModel> { parametersOf(saved) }
        val events = mutableListOf<OnboardingEvent>()
        GlobalScope.launch(Dispatchers.Unconfined) { viewModel.eventsFlow.collect { events += it } }

        viewModel.showNextScreen()
        repeat(600) { if (!viewModel.hasLoaded) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        assertTrue(viewModel.hasLoaded)

        assertEquals("ob_loading_screen/CREATING_ACCOUNT", (events.single() as NavigateTo).direction.route)
        assertTrue(runBlocking { koin.get<ObservePrefsUseCase>()().first() })
        viewModel.onLoadingAnimationCompleted()
        assertEquals(OpenHome, events.last())
    }
}
