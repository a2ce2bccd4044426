/*
 * Exercises the Today tab's view models and popup actions without starting an activity. Koin
 * starts in each test instance's field initializer with the app's modules over an in-memory Room
 * database, and a recording tracker captures every event that the analytics manager forwards. Each
 * test builds its view model through viewModel(), runs actions directly against it, and reads
 * results through events(). events() idles the main looper until the expected event arrives.
 */
package app.mainscreen

import analytics.AnalyticsManager
import analytics.AnalyticsTracker
import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.auth.model.UserProfile
import app.calendar6.ClickEventHandler
import app.calendar6.HomeCalendarViewModel
import app.calendar6.LaunchWithKeyAction
import app.navigation.OpenCalendar
import app.navigation.OpenNavigationRoute
import calendar3.CalendarScreenParams
import kotlinx.coroutines.CoroutineScope
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.FertilityPredictor
import app.cycle.model.ChangeType
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import app.model.ConflictApiModel
import app.model2.AccountStatus
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import java.time.LocalDate
import java.time.LocalDateTime
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import quiz.Symptom
import quiz.SymptomLog
import tech.torravel.mia.data.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class TodayPopupsTest {
    /**
     * Keeps each tracked event name with its parameters in a synchronized list, because events may
     * be appended off the test thread while events() reads the list; the other tracker calls do
     * nothing.
     */
    private class Recorder : AnalyticsTracker {
        val events = java.util.Collections.synchronizedList(mutableListOf<Pair<String, Map<String, Any?>?>>())
        override fun initialize() {}
        override fun identifyUser(userId: String) {}
        override fun trackEvent(event: String, params: Map<String, Any?>?) { events += event to params }
        override fun unregisterProperties(properties: List<String>) {}
        override fun registerProperties(params: Map<String, Any>) {}
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * allowMainThreadQueries lets Room run queries on the main thread, where the view models'
     * looper-driven work runs in these tests.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val recorder = Recorder()
    /**
     * The recorder is the manager's only tracker, so the events it forwards end up in
     * recorder.events.
     */
    private val analytics = AnalyticsManager(context, listOf(recorder), emptyList(), emptyMap(), true, false)

    // The app's modules on an in-memory database, with the analytics that the start part registers
    private val koin = startKoin {
        androidContext(context)
        modules(DataModule.module, DomainModule.module, UiModule.module, module {
            single { AppLocalDataSource(database, get()) }
            single { analytics }
            single { app.analytics.AnalyticsManager(context) }
            single { WorkManager.getInstance(context) }
            single { app.di3.ImageLoaderProvider(context) }
        })
    }.koin

    /**
     * Koin must be stopped after each test, because every new test instance calls startKoin again
     * and a second start on a running global context fails.
     */
    @After
    fun stop() = stopKoin()

    private fun viewModel(): SymptomsViewModel {
        analytics.onLicenceAccepted()
        // WorkManager is static across the tests of one JVM: each test hands its own to it
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { it.run() }.build()))
        return koin.get()
    }

    // trackEvent sends on its own job: waits for the events, then for any that would follow
    private fun events(name: String): List<Map<String, Any?>?> {
        // Polls for up to 60 seconds. If the name never appears, the loop ends and an empty list
        // comes back, so the caller's assertions fail rather than this method.
        val deadline = System.currentTimeMillis() + 60_000
        // the view models' work on the main thread runs as the looper idles
        while (recorder.events.none { it.first == name } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The extra 100 ms gives later events of the same name time to arrive, so a test that
        // expects exactly one event, such as the chatbot close, can catch a duplicate.
        Thread.sleep(100)
        return recorder.events.filter { it.first == name }.map { it.second }
    }

    @Test
    fun laterIsTrackedAndEitherDismissalReloadsTheDay() = runBlocking {
        val viewModel = viewModel()
        viewModel.debugShowDialogState.value = true

        for (later in listOf(true, false)) {
            // Started undispatched so that the collector is already subscribed to dayStateRequests
            // before the dismissal fires; otherwise the request could be emitted before anyone
            // listens.
            val reload = async(start = CoroutineStart.UNDISPATCHED) { viewModel.dayStateRequests.first() }
            // Runs once with later true and once with false; both must trigger a reload and hide
            // the dialog, but only the first is tracked.
            DismissOcPopup(viewModel, later)()
            withTimeout(60_000) { reload.await() }
            assertFalse(viewModel.debugShowDialogState.value)
        }
        // only the "later" dismissal is tracked
        assertEquals(listOf("later"), events("hs__oc_popup__click").map { it?.get("action") })
    }

    @Test
    fun theChatbotPopupClosesOnceWithTheCycleParameters() = runBlocking {
        val viewModel = viewModel()
        viewModel.sheetState.value = Shown(Symptom(7, "Cramps", "", "", emptyList(), true, true, null), false)

        // Calling the close twice checks that the popup is hidden and that the close is tracked
        // only once, as the assertions below expect.
        withTimeout(60_000) { repeat(2) { CloseChatbotPopup(viewModel)() } }
        assertEquals(HiddenState.Instance, viewModel.sheetState.value)
        val closes = events("hs__symp_chatbot_popup__close")
        assertEquals(1, closes.size)
        // with no cycle logged, today's phase is none
        assertEquals("none", closes.single()?.get("phase"))
        assertEquals("symptom_ai", closes.single()?.get("type"))
    }

    @Test
    fun theChatPopupFeaturesTodaysLoggedSymptomOnceADay() = runBlocking {
        koin.get<SessionSyncManager>().applyUserUpdate(UserProfile(
            7, "a@b.c", "Ann", AccountStatus.EmailRegistered, false, 1990, PregnancyGoal.TrackCycle, null,
            28, 5, 14, null, 29.5f, 4.5f, null, false, true, true, true, TemperatureUnit.Metric, WeekStart.Sunday, true,
            LocalDateTime.of(2024, 3, 1, 9, 0), null, null, true, true, true, false
        ))
        // cramps (4) logged today, in the symptoms catalogue that the backend serves
        koin.get<SymptomLogRepository>().symptomRepository.holder.context =
            listOf(ConflictApiModel(4, mapOf("en" to "Cramps"), mapOf("en" to ""), "", "", emptyList()))
        val now = LocalDateTime.now()
        (koin.get<DbDataSource>() as AppLocalDataSource).saveSymptomLogs(listOf(SymptomLog(4, LocalDate.now(), ChangeType.ADDED, false, now, now)))

        val predictor = koin.get<FertilityPredictor>()
        // The first call returns the logged symptom, titled from the English name in the catalogue
        // entry set above.
        assertEquals("Cramps", (predictor() as Symptom).title)
        // the shown symptom is kept for the day
        assertNull(predictor())
    }

    @Test
    fun theTodayTabTracksItsLoadItsClicksAndOpensTheReportsFromTheCycleHistory() = runBlocking {
        viewModel()
        val calendar = koin.get<HomeCalendarViewModel>()
        // the screen's load: its first carries the element source
        (LaunchWithKeyAction(null, null, calendar) as suspend CoroutineScope.() -> Unit).invoke(this)
        assertEquals("after_launch", events("hs__scr__load").single()?.get("element_source"))

        // a collapsed calendar's click, and a past day's symptoms click; the future popup's is not tracked
        val clicks = ClickEventHandler(calendar)
        clicks.handle(OpenCalendar(CalendarScreenParams(false, "home_screen"), null))
        // Tomorrow's click, with true as its last argument, is the one expected to leave no
        // hs__symptoms__click event.
        clicks.handle(OpenSymptomsScreen(LocalDate.now().plusDays(1), null, true))
        clicks.handle(OpenSymptomsScreen(LocalDate.now().minusDays(1), null, false))
        assertEquals(1, events("hs__calendar_expand__click").size)
        assertEquals(listOf("past"), events("hs__symptoms__click").map { it?.get("day_state") })

        // the cycle history's "see all" is tracked and opens the reports
        val opened = async(start = CoroutineStart.UNDISPATCHED) { calendar.eventFlow.first() }
        // Invoking this action reference on the calendar view model is expected both to emit the
        // reports route and to track the see-all click.
        app.calendar6.ViewModelActionRef(0, calendar)()
        assertEquals(OpenNavigationRoute("reports_screen"), withTimeout(60_000) { opened.await() })
        assertEquals(listOf("see_all"), events("hs__cycle_history__click").map { it?.get("action") })
    }
}
