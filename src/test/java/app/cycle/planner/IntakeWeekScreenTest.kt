package app.cycle.planner

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.cycle4.DradarioSyncRepository
import app.onboarding7.ObDradarioData
import app.pills.PillDay
import app.pills.PillType
import app.pills.Priority
import appmodules.AppModulesTestBase
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
        val saved = SavedStateHandle()
        val today = LocalDate.now()
        val viewModel = koin.get<OnboardingViewModel> { parametersOf(saved) }.apply {
            setDradarioData(ObDradarioData(null, LocalTime.of(20, 0), 3, PillType.P21, null, today.dayOfWeek, null))
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { IntakeWeekScreen(viewModel) } }
        compose.waitForIdle()

        // The pack starts on today's weekday: today's column holds the three weeks' cells, the second is week 2
        compose.onAllNodes(hasClickAction() and isEnabled())[1].performClick()
        compose.onNodeWithText("Next").performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        compose.waitForIdle()

        assertEquals(2, viewModel.dradarioData?.currentWeekWithingPack)
        assertEquals(1, saved.get<Int>("current_screen"))
        // The flow's pill data becomes the plan: it started a week ago, so today is its eighth pill
        runBlocking(Dispatchers.IO) {
            viewModel.createDradario.execute(viewModel.dradarioData!!)
            assertEquals(PillDay(7, Priority.Pill), koin.get<DradarioSyncRepository>().dradarioFlow.first { it.dayInfoFor(today) != null }.dayInfoFor(today))
        }
    }
}
