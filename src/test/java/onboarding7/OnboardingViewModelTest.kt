/*
 * Runs the last onboarding step against the backend test modules. The setup is a signed-in
 * anonymous user, a view model started at saved index 5, a chosen pregnancy start date, and then a
 * ScreenKinds action. The saving finishes asynchronously, so the test polls the session's current
 * user for the goal while running the main looper. It then checks that the database holds exactly
 * one pregnancy, starting on the chosen day.
 */
package onboarding7

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import cyvinia.menstruationtracker.fertilityapp.R
import onboarding.DueDateMethod
import org.junit.Rule
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import app.coroutine2.DbDataSource
import app.cycle4.SessionSyncManager
import app.model2.PregnancyGoal
import appmodules.BackendModulesTest
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class OnboardingViewModelTest : BackendModulesTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun nextOnTheLastStepStoresThePregnancyAndTheGoal() {
        // A current user must exist, since the goal is read from that user below.
        signUpAnonymously()
        // Seeds the saved screen index so the view model starts on the step whose next action
        // saves.
        val lastStep = SavedStateHandle(mapOf("CURRENT_SCREEN_INDEX_KEY" to 5))
        val viewModel = koin.get<OnboardingViewModel> { parametersOf(lastStep) }
        val start = LocalDate.of(2026, 10, 1)

        viewModel.handleAction(PregnancyStartDateChosen(start))
        viewModel.handleAction(ScreenKinds.third)
        val users = koin.get<SessionSyncManager>()
        fun goal() = runBlocking { users.getCurrentUser() }?.mainUserGoal
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds. The
        // rounds do nothing once the goal has changed.
        repeat(500) {
            if (goal() != PregnancyGoal.TrackPregnancy) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        // The pregnancy is stored before the user's goal changes.
        assertEquals(PregnancyGoal.TrackPregnancy, goal())
        // single() also fails if more than one pregnancy was stored. The start is stored as
        // midnight of the chosen day.
        assertEquals(start.atStartOfDay(), runBlocking { koin.get<DbDataSource>().getPregnancies() }.single().startedAt)
    }
}
