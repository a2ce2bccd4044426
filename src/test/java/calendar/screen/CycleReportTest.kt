package calendar.screen

import android.app.Application
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.cycle4.CycleModulesTest
import appmodules.UiModule
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import coremodules.CoreModules
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.ramcosta.composedestinations.spec.Direction
import java.time.format.DateTimeFormatter
import java.util.Locale
import androidx.compose.ui.test.performClick
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quiz.SymptomLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class CycleReportTest : CycleModulesTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    @Config(qualifiers = "w360dp-h800dp") // the day's row lies below the phase card
    fun theCycleReportListsTheSymptomsLoggedOnItsDays() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        // the user and symptom reads go to the fixture's in-memory database too
        koin.loadModules(listOf(CoreModules.module, UiModule.module, module { single<DbDataSource> { get<AppLocalDataSource>() } }))
        val start = LocalDate.now().minusDays(10)
        runBlocking { logASymptomInTheCycleOf(start) }

        val viewModel = koin.get<CycleDetailsViewModel> { parametersOf(start) }
        runBlocking { withTimeout(60_000) { viewModel.loadSymptomDays() } }
        assertEquals(mapOf(start.plusDays(1) to listOf(5)), viewModel.loggedSymptomsFlow.value.mapValues { (_, symptoms) -> symptoms.map { it.id } })

        // the screen (the view model of its start date from Koin) shows the cycle's period on its phase card and the
        // day's symptom; "Edit periods" opens the calendar's editor; its close button leaves
        var closed = false
        var opened: String? = null
        val navigator = object : DestinationsNavigator by EmptyDestinationsNavigator {
            override fun popBackStack(): Boolean = true.also { closed = true }
            override fun navigate(direction: Direction, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
                opened = direction.route
            }
        }
        // frames advance by hand: waiting for idle then leaves out animations that never end
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { CycleReportScreen(start, navigator) } }
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("s5").fetchSemanticsNodes().isNotEmpty() }
        // the period's first and last day, as the phase card writes them
        for (day in listOf(start, start.plusDays(4)).map(DateTimeFormatter.ofPattern("MMM d", Locale.US)::format)) {
            compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText(day, substring = true).fetchSemanticsNodes().isNotEmpty() }
        }
        compose.onNodeWithText("Edit periods").performClick()
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); opened != null }
        assertTrue(opened!!.startsWith("calendar_screen"))
        compose.onNodeWithTag("close").performClick()
        compose.waitForIdle()
        assertTrue(closed)

        // a tap on the day opens the sheet of its logged symptoms: the cycle's second day
        compose.onNodeWithText("s5").performClick()
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("Logged symptoms").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText("Day 2").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // the late cycle's card is taller than the host's default screen
    fun aLateCyclesCardShowsItsDelayOnceTheCycleArrivesAndItsLogPeriodButtonOpensThePeriodEditor() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        koin.loadModules(listOf(CoreModules.module, UiModule.module, module { single<DbDataSource> { get<AppLocalDataSource>() } }))
        runBlocking { storeAUserAndTheSymptomCatalogue() }
        var opened: String? = null
        val navigator = object : DestinationsNavigator by EmptyDestinationsNavigator {
            override fun navigate(direction: Direction, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
                opened = direction.route
            }
        }
        compose.mainClock.autoAdvance = false
        val start = LocalDate.now().minusDays(40)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { CycleReportScreen(start, navigator) } }
        compose.mainClock.advanceTimeByFrame()
        // the period (40 days ago, 28-day cycles) is logged after the first frame: its cycle is 13 days late
        runBlocking { koin.get<AppLocalDataSource>().insertMenstruationDays((0L..4L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) }) }
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("Late for 13 days").fetchSemanticsNodes().isNotEmpty() }
        // the sentence above it names the day the delay began
        val since = "since " + DateTimeFormatter.ofPattern("MMMM d", Locale.US).format(start.plusDays(28))
        assertTrue(compose.onAllNodesWithText(since, substring = true).fetchSemanticsNodes().isNotEmpty())
        // the card's "Log period" opens the calendar's period editor
        compose.onNodeWithText("Log period").performClick()
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); opened != null }
        assertTrue(opened!!.startsWith("calendar_screen"))
    }

    private suspend fun logASymptomInTheCycleOf(start: LocalDate) {
        val local = koin.get<AppLocalDataSource>()
        local.insertMenstruationDays((0L..4L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) })
        storeAUserAndTheSymptomCatalogue()
        // logged today for a past day
        val at = LocalDateTime.now()
        local.saveSymptomLogs(listOf(SymptomLog(5, start.plusDays(1), ChangeType.ADDED, false, at, at)))
    }
}
