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
    fun theMethodAndTheDatePickedGiveThePregnancysStart() {
        val viewModel = koin.get<OnboardingViewModel> { parametersOf(SavedStateHandle()) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var step by mutableStateOf(0)
        activity.setContent { KoinContext(koin) { if (step == 0) RootContent(viewModel, currentComposer, 0) else PickerRoute(viewModel, currentComposer, 0) } }
        compose.waitForIdle()

        compose.onNodeWithText(activity.getString(R.string.due_date_i_know)).performClick()
        assertEquals(DueDateMethod.I_KNOW, viewModel.dueDateMethod)
        step = 1
        compose.waitForIdle()
        // Today is picked: a due date of today started 280 days ago.
        compose.onNodeWithText(activity.getString(R.string.common_continue)).performClick()
        repeat(100) { if (viewModel.pregnancyStartDate == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        assertEquals(LocalDate.now(java.time.ZoneOffset.UTC).minusDays(280), viewModel.pregnancyStartDate)
    }

    @Test
    fun nextOnTheLastStepStoresThePregnancyAndTheGoal() {
        signUpAnonymously()
        val lastStep = SavedStateHandle(mapOf("CURRENT_SCREEN_INDEX_KEY" to 5))
        val viewModel = koin.get<OnboardingViewModel> { parametersOf(lastStep) }
        val start = LocalDate.of(2026, 10, 1)

        viewModel.handleAction(PregnancyStartDateChosen(start))
        viewModel.handleAction(ScreenKinds.third)
        val users = koin.get<SessionSyncManager>()
        fun goal() = runBlocking { users.getCurrentUser() }?.mainUserGoal
        repeat(500) {
            if (goal() != PregnancyGoal.TrackPregnancy) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        // The pregnancy is stored before the user's goal changes.
        assertEquals(PregnancyGoal.TrackPregnancy, goal())
        assertEquals(start.atStartOfDay(), runBlocking { koin.get<DbDataSource>().getPregnancies() }.single().startedAt)
    }
}
