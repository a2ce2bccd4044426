/*
 * Runs the end of the onboarding on BackendModulesTest's Koin with a one-screen queue, so a single
 * showNextScreen goes past the last screen. The first test expects a NavigateTo the loading screen
 * at CREATING_ACCOUNT, then OpenHome once signed up. It also expects a true first value from
 * ObservePrefsUseCase and the saved first period day in the menstruation table. The second expects
 * the saved pill answers to become a pill plan in DradarioSyncRepository, and the days before the
 * pack start to be stored as a period. Both poll up to 600 times with looper idles and 25 ms
 * sleeps, about 15 s.
 */
package onboarding2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycles.AppForegroundStatusObserver
import app.serialization2.DateConverters
import app.model2.PregnancyGoal
import app.model3.ObUserData
import app.cycle4.DradarioSyncRepository
import app.onboarding7.ObDradarioData
import app.pills.PillDay
import app.pills.PillType
import app.pills.Priority
import app.onboarding7.OnboardingScreen
import app.onboarding7.ScreenData
import app.user.ObservePrefsUseCase
import app.util2.sharedState
import appmodules.BackendModulesTest
import java.time.LocalDate
import java.time.LocalTime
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
    /**
     * Three days back, so the logged period lies in the past.
     */
    private val firstPeriodDay = LocalDate.now().minusDays(3)

    @Test
    fun pastTheLastScreenTheSignUpLoadingScreenOpensAndItsEndOpensTheAppOnceTheUserIsSignedUp() {
        val saved = SavedStateHandle(mapOf(
            "ob_queue" to listOf(ScreenData(OnboardingScreen.Welcome)),
            "current_screen" to 0,
            "ob_user_data" to ObUserData.EMPTY.copy(yearOfBirth = 1994, mainUserGoal = PregnancyGoal.TrackCycle, periodDays = listOf(firstPeriodDay)),
        ))
        sharedState = koin.get<NotificationScheduler>() // as App hands it to the workers
        koin.get<AppForegroundStatusObserver>().isForeground.value = true // as App's lifecycle callbacks set it
        val viewModel = koin.get<OnboardingViewModel> { parametersOf(saved) }
        val events = mutableListOf<OnboardingEvent>()
        // Unconfined collection starts at once, so the first event, the loading route, is caught.
        GlobalScope.launch(Dispatchers.Unconfined) { viewModel.eventsFlow.collect { events += it } }

        viewModel.showNextScreen()
        // The loading animation may end before the sign-up does: the app opens once the user is signed up.
        viewModel.onLoadingAnimationCompleted()
        // Polls until the last event is OpenHome, since it comes only after the sign-up finishes.
        repeat(600) { if (events.lastOrNull() != OpenHome) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        // The first event must be the loading screen at CREATING_ACCOUNT, before any OpenHome.
        assertEquals("ob_loading_screen/CREATING_ACCOUNT", (events.first() as NavigateTo).direction.route)
        assertEquals(OpenHome, events.last())

        assertTrue(runBlocking { koin.get<ObservePrefsUseCase>()().first() })
        // The first period logged in the onboarding is stored.
        val stored = (koin.get<DbDataSource>() as AppLocalDataSource).database.query("SELECT date FROM menstruation", null)
            .use { generateSequence { if (it.moveToNext()) DateConverters.toLocalDate(it.getLong(0)) else null }.toList() }
        // List equality means exactly one row; dates are stored as longs and read back through
        // DateConverters.toLocalDate.
        assertEquals(listOf(firstPeriodDay), stored)
    }

    @Test
    fun aPillUsersPickedIntakeWeekBecomesThePillPlanAtTheEnd() {
        val today = LocalDate.now()
        // The pill answers are P21, a pack started on today's weekday, and a current week of 2.
        val saved = SavedStateHandle(mapOf(
            "ob_queue" to listOf(ScreenData(OnboardingScreen.Welcome)),
            "current_screen" to 0,
            "ob_user_data" to ObUserData.EMPTY.copy(yearOfBirth = 1994, mainUserGoal = PregnancyGoal.TrackCycle),
            "ob_dradario_data" to ObDradarioData(null, LocalTime.of(20, 0), 3, PillType.P21, null, today.dayOfWeek, 2),
        ))
        sharedState = koin.get<NotificationScheduler>()
        val viewModel = koin.get<OnboardingViewModel> { parametersOf(saved) }

        viewModel.showNextScreen()
        // The pack started on today's weekday and the user is in its second week: today is its eighth pill.
        val pillDay = { runBlocking { koin.get<DradarioSyncRepository>().dradarioFlow.first().dayInfoFor(today) } }
        // Polls until the repository reports a day for today, which only happens once the plan is
        // written.
        repeat(600) { if (pillDay() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        assertEquals(PillDay(7, Priority.Pill), pillDay())
        // The days before the pack's start are stored as the user's last period.
        val packStart = today.minusWeeks(1)
        // With menstruationLength n, the period is the n days packStart−1 down to packStart−n.
        val period = (1..PillType.P21.menstruationLength).map { packStart.minusDays(it.toLong()) }.toSet()
        val stored = {
            (koin.get<DbDataSource>() as AppLocalDataSource).database.query("SELECT date FROM menstruation", null)
                .use { generateSequence { if (it.moveToNext()) DateConverters.toLocalDate(it.getLong(0)) else null }.toSet() }
        }
        // Compared as sets, so the order of rows does not matter, though every day must be present
        // and no other.
        repeat(600) { if (stored() != period) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        assertEquals(period, stored())
    }
}
