/*
 * Tests the pill intake week step. The first test renders IntakeWeekScreen in a bare activity with
 * the test's Koin, picks week 2 and presses Next, then expects the onboarding view model's pill
 * data and the saved screen index to change. The second drives selections through SelectionHandler
 * on PillIntakeWeekViewModel and checks the picked day, the break flag and the grid's cells,
 * including a P91 pack.
 */
package app.cycle.planner

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.onboarding7.ObDradarioData
import app.pills.PillType
import appmodules.AppModulesTestBase
import java.time.Duration
import java.time.LocalDate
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
@Config(application = Application::class)
class IntakeWeekScreenTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePickedWeekIsStoredAndThePillCalendarCountsFromIt() {
        // The test keeps this handle so it can read back the current_screen value that Next moves
        // on.
        val saved = SavedStateHandle()
        val today = LocalDate.now()
        val viewModel = koin.get<OnboardingViewModel> { parametersOf(saved) }.apply {
            // A three-week P21 pack starting on today's weekday, with the current week left unset
            // until the screen fills it in.
            setDradarioData(ObDradarioData(null, LocalTime.of(20, 0), 3, PillType.P21, null, today.dayOfWeek, null))
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // KoinContext makes the test's Koin the one the composition resolves from.
        activity.setContent { KoinContext(koin) { IntakeWeekScreen(viewModel) } }
        compose.waitForIdle()

        // The pack starts on today's weekday: today's column holds the three weeks' cells, the second is week 2
        compose.onAllNodes(hasClickAction() and isEnabled())[1].performClick()
        // the view state that enables Next is built off the main thread
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Next") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Next").performClick()
        // Lets delayed main-looper work after Next run before the stored week is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        compose.waitUntil(60_000) { viewModel.dradarioData?.currentWeekWithingPack != null }

        // Week 2 is stored, and Next has moved the saved screen index to 1.
        assertEquals(2, viewModel.dradarioData?.currentWeekWithingPack)
        assertEquals(1, saved.get<Int>("current_screen"))
    }

    @Test
    fun theBreakIsTheWeekAfterThePackAndTheGridCountsThePacksPills() {
        val today = LocalDate.now().dayOfWeek
        // Built directly with today's weekday, P21 and no pack number.
        val viewModel = PillIntakeWeekViewModel(ObPillIntakeWeekViewModelArgs(null, today, PillType.P21, null))
        val handler = SelectionHandler(viewModel)
        // 21 pills: three rows; the break checkbox shows, as the cycle has a fourth week
        assertEquals(listOf(0, 1, 2), viewModel.viewState.value.pillsGridViewState.weekDays.keys.sorted())
        assertEquals(true, viewModel.viewState.value.showImOnBreakCheckbox)
        // Picking the start gives day 4 with the break on, the week after the three pill weeks.
        handler(DaySelection.Start)
        assertEquals(4 to true, viewModel.selectedDay.value to viewModel.onBreakSelected.value)
        // With day 4 and the break on, every cell in the grid is Filled.
        assertEquals(setOf(LessonProgress.Filled), viewModel.buildViewState(4, true).pillsGridViewState.weekDays.values.flatten().map { it.state }.toSet())
        // a picked week ends the break; its cell in today's column is picked, the ones before taken
        handler(SelectDay(2))
        assertEquals(2 to false, viewModel.selectedDay.value to viewModel.onBreakSelected.value)
        val week = viewModel.buildViewState(2, false).pillsGridViewState.weekDays
        // Row 0's last cell (index 6) is Filled, row 1's first is the picked one, and row 1's next
        // cell is Empty.
        assertEquals(listOf(LessonProgress.Filled, LessonProgress.Selected, LessonProgress.Empty), listOf(week[0]!![6].state, week[1]!![0].state, week[1]!![1].state))

        // the third pack of the 91 days: five rows, the last one the placebo week
        val third = PillIntakeWeekViewModel(ObPillIntakeWeekViewModelArgs(null, today, PillType.P91, 3)).buildViewState(null, false)
        // Of the five rows, only row 4 is all placebo, and the legend shows for this pack.
        assertEquals(listOf(false, false, false, false, true), (0..4).map { row -> third.pillsGridViewState.weekDays[row]!!.all { it.isPlacebo } })
        assertEquals(true, third.showLegend)
    }
}
