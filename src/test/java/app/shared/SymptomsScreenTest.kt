package app.shared

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import analytics.AnalyticsManager
import analytics.AnalyticsTracker
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import java.time.format.DateTimeFormatter
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavController
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.DayDetailUseCase
import app.bbt.SymptomsScreen
import app.cycle4.CycleModulesTest
import app.cycle4.CycleRepository
import app.cycle4.SymptomLogRepository
import app.model.CategoryApiModel
import app.model.ConflictApiModel
import app.tracking.model.TemperatureType
import cyvinia.menstruationtracker.fertilityapp.R
import appmodules.UiModule
import app.navigation3.MainDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavOptionsBuilder
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import coremodules.CoreModules
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import pregnancy2.Category.ACTIVE
import pregnancy2.OvulationRecord

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class SymptomsScreenTest : CycleModulesTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val day = LocalDate.now().minusDays(3) // a past day
    private val dayFormat = DateTimeFormatter.ofPattern("EEE, d MMM")
    private var closed = false

    // the events that the log tracks
    private val events = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val recorder = object : AnalyticsTracker {
        override fun initialize() {}
        override fun identifyUser(userId: String) {}
        override fun trackEvent(event: String, params: Map<String, Any?>?) { events += event }
        override fun unregisterProperties(properties: List<String>) {}
        override fun registerProperties(params: Map<String, Any>) {}
    }

    // The app's modules, a user and the symptom catalogue
    private fun loadTheAppsModules() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        koin.loadModules(listOf(CoreModules.module, UiModule.module, module {
            single<DbDataSource> { get<AppLocalDataSource>() }
            single { AnalyticsManager(context, listOf(recorder), emptyList(), emptyMap(), true, false).apply { onLicenceAccepted() } }
        }))
        runBlocking { storeAUserAndTheSymptomCatalogue() }
    }

    // The log of [day], opened on the [anchor] symptom, from the app's modules, as SymptomsDestination shows it
    private fun showTheLog(anchor: Int? = null) {
        loadTheAppsModules()
        // and the catalogue's basal temperature tracker, whose item in the list is the temperature field
        val catalogue = koin.get<SymptomLogRepository>().symptomRepository.holder
        catalogue.registry += CategoryApiModel(11, "basal_temperature", mapOf("en" to "Basal body temperature"), emptyMap(), "tracker", null, emptyList())
        val navigator = object : DestinationsNavigator by EmptyDestinationsNavigator {
            // with no main screen below, the log's exits go to a new one
            override fun navigate(direction: Direction, builder: DestinationsNavOptionsBuilder.() -> Unit) { closed = direction.route.startsWith(MainDestination.baseRoute) }
        }
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { SymptomsScreen("test", day, anchor, navigator, NavController(activity)) } }
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("s5").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aSymptomTappedOnAPastDaysLogIsStoredAndMarkedForThatDayAndAnalyzeLeaves() {
        showTheLog()
        val logs = koin.get<SymptomLogRepository>()

        // the tap goes through the view model (SymptomsLogViewModel from Koin) to the stored logs of that day
        compose.onNodeWithText("s5").performClick()
        compose.waitUntil(60_000) {
            compose.mainClock.advanceTimeBy(100)
            runBlocking { logs.observeLogsWithDate(day).first() }.any { it.symptomId == 5 }
        }
        // and the day's list (what the log shows) has it marked
        assertTrue(runBlocking { koin.get<DayDetailUseCase>().run(day).first() }.flatMap { it.symptoms().orEmpty() }.single { it.id == 5 }.isLogged)
        compose.onNodeWithText("Analyze").performClick()
        // the exit is handled on the main looper
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeBy(100); ShadowLooper.idleMainLooper(); closed }
    }

    @Test
    fun aPregnancyDayPastTheNinetiethListsNoPregnancyTest() {
        loadTheAppsModules()
        // the catalogue's pregnancy test and week card, and the symptoms that the weeks list
        val catalogue = koin.get<SymptomLogRepository>().symptomRepository.holder
        catalogue.registry += listOf("pregnancy_test", "pregnancy_this_week").map { CategoryApiModel(20, it, mapOf("en" to it), emptyMap(), "symptoms", null, listOf(3)) }
        catalogue.context = (1..137).map { ConflictApiModel(it, mapOf("en" to "s$it"), emptyMap(), "", "", emptyList()) }
        val today = LocalDate.now()
        runBlocking { koin.get<AppLocalDataSource>().addPregnancies(listOf(OvulationRecord(startedAt = today.minusDays(100).atStartOfDay(), pregnancyStatus = ACTIVE))) }
        // day 101 of the pregnancy: the day's list, as the log builds it, has no pregnancy test
        compose.waitUntil(60_000) { koin.get<CycleRepository>().findDayByDate(today)?.pregnancyDayInfo != null }
        val titles = runBlocking { koin.get<DayDetailUseCase>().run(today).first() }.map { it.title }
        assertTrue("lifestyle" in titles)
        assertTrue("pregnancy_test" !in titles)
    }

    @Test
    fun aLogOpenedOnASymptomScrollsToItsCategoryAndATapOnTheDayIsTracked() {
        showTheLog(anchor = 5)
        val list = compose.onNodeWithTag("symptoms_list")
        compose.waitUntil(60_000) {
            compose.mainClock.advanceTimeByFrame()
            list.fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange].value() > 0f
        }
        compose.onNodeWithText(day.format(dayFormat)).performClick()
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeBy(100); "symptoms_log__date__click" in events }
    }

    @Test
    fun aTemperatureTypedOnADayReachedByTheArrowAndASwipeIsStoredOnTheDayThatTheLogShows() {
        showTheLog()
        val local = koin.get<AppLocalDataSource>()
        compose.onNodeWithTag("symptoms_list").performScrollToKey(11)
        val pager = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
        val page = pager.pages()
        compose.onNodeWithTag("next_day").performClick()
        // from the frame that first shows the next day on, every page shows it, while the pager still moves
        compose.waitUntil(60_000) {
            compose.mainClock.advanceTimeByFrame()
            compose.onAllNodesWithText(day.plusDays(1).format(dayFormat)).fetchSemanticsNodes().isNotEmpty()
        }
        assertTrue(compose.onAllNodesWithText(day.format(dayFormat)).fetchSemanticsNodes().isEmpty())
        // a touch on its top edge stops the pager once it moves, before halfway (the frame clock is held, so its offset
        // is read each frame): it settles back, on one page that shows its day again
        while (pager.pages() == page) compose.mainClock.advanceTimeByFrame()
        assertTrue(pager.pages() < page + 0.5f)
        pager.performTouchInput { down(Offset(centerX, 4f)); up() }
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText(day.format(dayFormat)).fetchSemanticsNodes().size == 1 }
        // and a swipe from there shows the next day, not the one after
        pager.performTouchInput { swipeLeft() }
        compose.waitUntil(60_000) {
            compose.mainClock.advanceTimeByFrame()
            compose.onAllNodesWithText(day.plusDays(1).format(dayFormat)).fetchSemanticsNodes().isNotEmpty()
        }

        val field = compose.onAllNodes(hasSetTextAction()).onFirst()
        field.performTextInput("36,9")
        Thread.sleep(500) // the log takes one input each 500 ms
        field.performImeAction()
        compose.waitUntil(60_000) {
            compose.mainClock.advanceTimeBy(100)
            runBlocking { local.getTrackerLog(TemperatureType.BBT, day.plusDays(1)) } != null
        }
        assertNull(runBlocking { local.getTrackerLog(TemperatureType.BBT, day) })
    }

    /** The pager's position, in pages: its scroll offset over its width. */
    private fun SemanticsNodeInteraction.pages() =
        fetchSemanticsNode().let { it.config[SemanticsProperties.HorizontalScrollAxisRange].value() / it.size.width }

    @Test
    fun aBasalTemperatureTypedOnTheLogIsStoredForItsDayInTheUsersUnitAndOneOutOfRangeIsShownAndNotStored() {
        showTheLog()
        val local = koin.get<AppLocalDataSource>()
        // the temperature field is the tracker category's item (key 11) of the first commit's list
        compose.onNodeWithTag("symptoms_list").performScrollToKey(11)
        compose.waitUntil(60_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        val field = compose.onNode(hasSetTextAction())

        // out of the Celsius range: it stays in the field under the valid range, and nothing is saved
        field.performTextInput("99")
        field.performImeAction()
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitUntil(60_000) {
            compose.mainClock.advanceTimeBy(100)
            compose.onAllNodesWithText(context.getString(R.string.basal_temperature_valid_range_celsius)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("99").assertExists()
        assertNull(runBlocking { local.getTrackerLog(TemperatureType.BBT, day) })

        // the user's unit is Celsius; the input is saved on the keyboard's done
        field.performTextClearance()
        field.performTextInput("36,6")
        Thread.sleep(500) // the log takes one input each 500 ms
        field.performImeAction()
        compose.waitUntil(60_000) {
            compose.mainClock.advanceTimeBy(100)
            runBlocking { local.getTrackerLog(TemperatureType.BBT, day) } != null
        }
        assertEquals(36.6f, runBlocking { local.getTrackerLog(TemperatureType.BBT, day) }!!.value, 0.01f)
    }
}
