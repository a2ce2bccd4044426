/*
 * Drives the onboarding view model through three cases: a yes/no answer, the birth-control choice
 * and a birth year. The view model comes from the base class's koin and is given this test's
 * SavedStateHandle. Two tests render one screen in a bare ComponentActivity, click it through the
 * Compose rule, then run the main looper so that delayed work lands. The third test calls the
 * click handler directly. Results are read both from the view model and from the shared handle,
 * whose keys "current_screen" and "ob_queue" hold the flow's position and its screen queue.
 */
package onboarding2

import appmodules.AppModulesTestBase
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.SavedStateHandle
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.Duration
import java.time.LocalDate
import app.onboarding7.OnboardingScreen
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.config.PrefsDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class OnboardingViewModelTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Passed to the view model through parametersOf, so checks on its keys see exactly what the
     * view model saved. JUnit builds a new test instance for each test, so each test starts from
     * an empty handle.
     */
    private val saved = SavedStateHandle()
    /**
     * Built together with the test instance, so a new view model exists for each test.
     */
    private val viewModel = koin.get<OnboardingViewModel> { parametersOf(saved) }

    @Test
    fun anAnswerOnTheScreenIsKeptAndTheFlowGoesToTheNextScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BeenPregnantScreen(viewModel) }
        compose.waitForIdle()

        // The answer is kept, and the step continues: continue taps are debounced, so a second quick
        // tap still advances one screen.
        compose.onNodeWithText(activity.getString(R.string.common_no)).performClick()
        // Called straight after the click, inside the debounce window. The index check below
        // expects 1, not 2, which shows the flow did not advance a second time.
        viewModel.retry()
        assertEquals(false, viewModel.userData.haveEverPregnant)
        // 800 ms of main-looper time lets the delayed continue run. The index is checked only
        // after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        // Index 1 means one step on from the first screen.
        assertEquals(1, saved.get<Int>("current_screen"))
    }

    @Test
    fun thePillAsBirthControlPutsThePillStepsAfterTheCurrentScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BirthControlScreen(viewModel) }
        compose.waitForIdle()

        compose.onNodeWithText(activity.getString(R.string.dradario_pill)).performClick()
        // The list is scrolled until continue is laid out, since it may sit below the visible
        // area. Clicking it before the scroll could fail to find the node.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(activity.getString(R.string.common_continue)))
        compose.onNodeWithText(activity.getString(R.string.common_continue)).performClick()
        // Runs what the click posted to the main looper before the assertions read the view model.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(app.onboarding.DradarioMethod.Pill), viewModel.userData.dradario)
        // Choosing the pill also seeds the pill data with a 20:00 reminder time.
        assertEquals(java.time.LocalTime.of(20, 0), viewModel.dradarioData?.reminderTime)
        // The pill steps are spliced in after the current screen. For example, a default queue of
        // [A, B, C] becomes [A] + BaseDradarioFlow + [B, C].
        assertEquals(viewModel.defaultQueue.take(1) + OnboardingScreen.BaseDradarioFlow + viewModel.defaultQueue.drop(1), viewModel.queue)
    }

    @Test
    fun aBirthYearUnderTheAgeLimitEndsTheFlowAtAccessDenied() {
        // Screen index 3 is handed to the handler along with a year ten years back.
        OnboardingClickHandler(viewModel, 3)(LocalDate.now().year - 10)

        assertEquals(LocalDate.now().year - 10, viewModel.userData.yearOfBirth)
        // The whole saved queue is replaced by Welcome followed by AccessDenied.
        assertEquals(listOf(OnboardingScreen.Welcome, OnboardingScreen.AccessDenied), saved.get<List<OnboardingScreen>>("ob_queue"))
        // The denial is stored, so the next start shows the access-denied screen again.
        val prefs = koin.get<PrefsDataSource>() as AppPreferences
        // Reads the age-denied flag straight from the preferences DataStore. It stays null until
        // it is written.
        fun denied() = runBlocking { with(prefs) { context.dataStore }.data.first()[PreferenceKeys.accessByAgeDeniedKey] }
        // The write may land after the handler returns, so this polls up to 200 times at 10 ms,
        // about two seconds, before the final check.
        repeat(200) { if (denied() != true) Thread.sleep(10) }
        assertEquals(true, denied())
    }
}
