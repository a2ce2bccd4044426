/*
 * Checks the pill-related onboarding screens. Each test shows one screen inside this test's Koin,
 * clicks a choice or continue, advances the main looper with settle, then reads the view model's
 * dradarioData, its userData and the saved screen index. The view model shares the
 * SavedStateHandle held here, and it is given pill data with a 20:00 reminder before any test
 * runs, so screens that edit that data find it present. A stored value together with
 * "current_screen" at 1 shows both that the pick was kept and that the flow moved on one step.
 */
package onboarding4

import appmodules.AppModulesTestBase
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.ui.screens.StartDayScreen
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.onboarding7.ObDradarioData
import app.pills.PillType
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalTime
import onboarding2.OnboardingViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class DradarioScreensTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val saved = SavedStateHandle()
    private val viewModel = koin.get<OnboardingViewModel> { parametersOf(saved) }.apply {
        // Seeded once for each test instance. theReminderTimeIsStoredOnContinue copies this value,
        // so without it the copy would yield null.
        setDradarioData(ObDradarioData(null, LocalTime.of(20, 0), 3, null, null, DayOfWeek.MONDAY, null))
    }

    /**
     * Builds a new activity on every call and waits until the first composition settles. It
     * returns the activity so that tests can resolve string resources.
     */
    private fun show(screen: @androidx.compose.runtime.Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Compose keeps the first Koin of the JVM unless the content names this test's.
        activity.setContent { KoinContext(koin) { screen() } }
        compose.waitForIdle()
        return activity
    }

    private fun settle() {
        // A pick is handed on 300 ms after the last one, and the flow's continue 700 ms after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        // Lets any recomposition caused by those delayed callbacks finish before the assertions
        // run.
        compose.waitForIdle()
    }

    @Test
    fun aPickedPillPackIsStoredWithItsCycleAndTheFlowMovesOn() {
        show { PillPackSizeScreen(viewModel) }
        // The pack is found by its literal label text, not by a string resource.
        compose.onNodeWithText("21+7").performClick()
        settle()

        assertEquals(PillType.P21_7, viewModel.dradarioData?.pillType)
        // Picking 21+7 also sets the default cycle length to 21 + 7 = 28 and the period length to
        // 7.
        assertEquals(28, viewModel.userData.defaultCycleLength)
        assertEquals(7, viewModel.userData.defaultPeriodLength)
        assertEquals(1, saved.get<Int>("current_screen"))
    }

    @Test
    fun aPickedPackOfTheNinetyOneIsStored() {
        val activity = show { DradarioScreen(viewModel) }
        compose.onNodeWithText(activity.getString(R.string.ob_dradario_91_pack_second)).performClick()
        settle()

        // The choice behind the "_second" 91-pack string is stored as 2.
        assertEquals(2, viewModel.dradarioData?.pillType91Pack)
        assertEquals(1, saved.get<Int>("current_screen"))
    }

    @Test
    fun aPickedIntakeStartDayIsStoredOnContinue() {
        show { StartDayScreen(viewModel) }
        // The week's narrow day names stand in the picker and in the pack's header: the first is the picker's.
        compose.onAllNodesWithText("W")[0].performClick()
        // Continue is matched by its literal English text, so this test depends on the default
        // locale.
        compose.onNodeWithText("Continue").performClick()
        settle()

        assertEquals(DayOfWeek.WEDNESDAY, viewModel.dradarioData?.intakeStartDayOfWeek)
        assertEquals(1, saved.get<Int>("current_screen"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the clock face and the button below it fit on a phone's screen
    fun theReminderTimeIsStoredOnContinue() {
        // Sets 7:30 before the screen is shown, so the screen starts from it. Continuing without
        // touching the clock must keep 7:30 and not fall back to the seeded 20:00.
        viewModel.setDradarioData(viewModel.dradarioData?.copy(reminderTime = LocalTime.of(7, 30)))
        show { PillReminderTime(viewModel) }
        compose.onNodeWithText("Continue").performClick()
        settle()

        assertEquals(LocalTime.of(7, 30), viewModel.dradarioData?.reminderTime)
        assertEquals(1, saved.get<Int>("current_screen"))
    }
}
