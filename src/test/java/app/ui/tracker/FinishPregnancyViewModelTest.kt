/*
 * Tests the finish-pregnancy flow for an anonymous user with one active pregnancy that began ten
 * weeks ago. The first test drives it through the composed screen and the second through the view
 * model alone. The UI test keeps the clock paused, moves it one frame per poll, picks a type and
 * waits for the end-date calendar. The view-model test picks a date, collects the emitted events,
 * then reads the stored pregnancy back to check its end date and status. Each test signs up and
 * stores the pregnancy before the screen or the view model is created.
 */
package app.ui.tracker

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.coroutine2.AppLocalDataSource
import app.model2.PregnancyGoal
import app.navigation.pickers.FinishPregnancyType
import appmodules.BackendModulesTest
import appmodules.awaitMain
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pregnancy2.Category
import pregnancy2.OvulationRecord

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class FinishPregnancyViewModelTest : BackendModulesTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theRootHostsTheStepsAndAPickedTypeOpensTheEndDate() {
        signUpAnonymously()
        runBlocking { koin.get<AppLocalDataSource>().addPregnancies(listOf(OvulationRecord(startedAt = LocalDate.now().minusWeeks(10).atStartOfDay(), pregnancyStatus = Category.ACTIVE))) }
        // With auto-advance off, frames run only when a wait loop calls advanceTimeByFrame, so
        // each poll moves the composition forward by exactly one frame.
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // KoinContext hands the screen this test's Koin instance, and the empty navigator turns
        // any navigation the screen asks for into a no-op.
        activity.setContent { KoinContext(koin) { OpenedFromScreen("calendar", null, PregnancyGoal.GetPregnant, EmptyDestinationsNavigator) } }
        // Waits up to 60 s, one frame per poll, until the type choice with this text has been
        // composed.
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("Finish pregnancy early").fetchSemanticsNodes().isNotEmpty() }

        // Picking the early finish leads to the end-date step, which is recognised by its title.
        compose.onNodeWithText("Finish pregnancy early").performClick()
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("Pregnancy end").fetchSemanticsNodes().isNotEmpty() }
        // The end date is picked on the pregnancy calendar's months, from the pregnancy's start to this month.
        val today = LocalDate.now()
        // monthValue is not zero-padded, so in July the tag reads "month <year>-7", and the
        // current month must be among the months shown.
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithTag("month ${today.year}-${today.monthValue}").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anEndDatePickedEndsTheActivePregnancyOnThatDay() {
        signUpAnonymously()
        val localSource = koin.get<AppLocalDataSource>()
        runBlocking { localSource.addPregnancies(listOf(OvulationRecord(startedAt = LocalDate.now().minusWeeks(10).atStartOfDay(), pregnancyStatus = Category.ACTIVE))) }
        // Koin hands these values to the view model's definition in this order: source screen,
        // goal, the type whose date is logged and a fresh SavedStateHandle.
        val viewModel = koin.get<FinishPregnancyViewModel> {
            parametersOf("calendar", PregnancyGoal.GetPregnant, FinishPregnancyType.LOG_PREGNANCY_END, SavedStateHandle())
        }
        // Events are appended by the collecting coroutine and read on the test thread, so the list
        // has to be thread-safe.
        val events = CopyOnWriteArrayList<Event>()
        // Dispatchers.Unconfined starts collecting on the calling thread before launch returns, so
        // the collector is already in place when the action is sent.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.debouncedEvents.collect { events += it } }
        // Waits for the view model's first load to give the UI state content before any action is
        // sent.
        awaitMain { viewModel.uiStateFlow.value.content != null }

        // Three days ago lies between the pregnancy's start ten weeks back and today.
        val endDate = LocalDate.now().minusDays(3)
        viewModel.onAction(FinishDatePicked(endDate))
        awaitMain { events.isNotEmpty() }
        // Cancelling ends the collector, which would otherwise keep running after the test.
        collecting.cancel()

        // Exactly one Finished event is expected, and no other event before or after it.
        assertEquals(listOf<Event>(Finished), events)
        // single() also fails if ending the pregnancy left a second pregnancy record.
        val pregnancy = runBlocking { localSource.getPregnancies() }.single()
        // The end date is stored at the start of that day, and the status turns from ACTIVE to
        // STOPPED.
        assertEquals(endDate.atStartOfDay(), pregnancy.finishedAt)
        assertEquals(Category.STOPPED, pregnancy.pregnancyStatus)
    }
}
