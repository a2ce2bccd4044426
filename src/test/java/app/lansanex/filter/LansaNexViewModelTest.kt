/*
 * Checks LansaNexViewModel as taken from the backend modules' koin under Robolectric. One test
 * collects screenState while two taps go through onAction; the other stores periods and a finished
 * pregnancy, then reads analyticsState and filteredCycles once neither is empty. The main looper
 * is idled after each step so that the view model's main-thread work runs before the next one.
 */
package app.lansanex.filter

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import appmodules.BackendModulesTest
import appmodules.awaitMain
import java.time.LocalDate
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pregnancy2.Category
import pregnancy2.OvulationRecord

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class LansaNexViewModelTest : BackendModulesTest() {
    // The cycles history (ReportsDestination): "log more periods" opens the calendar, and a second tap
    // within the throttle window is dropped.
    @Test
    fun logMorePeriodsOpensTheCalendarOnce() {
        val viewModel = koin.get<LansaNexViewModel>()
        val opened = mutableListOf<CyclesIntent>()
        // The collector is launched before the taps, and the idle that follows lets it subscribe,
        // so every intent is captured.
        viewModel.viewModelScope.launch { viewModel.screenState.collect { opened += it } }
        shadowOf(Looper.getMainLooper()).idle()

        // idle() runs only tasks that are already due and does not move the looper's clock on, so
        // no time passes between the two taps.
        viewModel.onAction(LansaNexClicks.LogMorePeriods)
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.onAction(LansaNexClicks.LogMorePeriods)
        shadowOf(Looper.getMainLooper()).idle()

        // A single OpenCalendar means the second tap produced no intent.
        assertEquals(listOf<CyclesIntent>(OpenCalendar), opened)
    }

    // The cycles history and the cycle facts list and average the logged cycles, not a finished pregnancy after them.
    @Test
    fun aFinishedPregnancyIsNoCycleInTheHistoryOrTheFacts() {
        signUpAnonymously()
        // 400 days back puts both periods and the whole pregnancy in the past.
        val start = LocalDate.now().minusDays(400)
        runBlocking {
            val local = koin.get<AppLocalDataSource>()
            // Periods start on day 0 and day 28, three days each; the pregnancy runs from day 56
            // to day 300.
            local.insertMenstruationDays(listOf(0L, 1L, 2L, 28L, 29L, 30L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) })
            local.addPregnancies(listOf(OvulationRecord(startedAt = start.plusDays(56).atStartOfDay(), finishedAt = start.plusDays(300).atStartOfDay(), pregnancyStatus = Category.FINISHED)))
        }
        val viewModel = koin.get<LansaNexViewModel>()
        // Waits until both states report data before anything is read.
        awaitMain { !viewModel.analyticsState.value.emptyState && !viewModel.filteredCycles.value.emptyState }

        val history = viewModel.analyticsState.value
        // Only the two period starts appear, newest first; nothing is reported from day 56, where
        // the pregnancy begins.
        assertEquals(listOf(start.plusDays(28), start), history.cyclesAnnualReports.flatMap { it.cycleReports }.map { it.dateRange.first })
        // 28 is the gap between the two period starts; both averages come from that single logged
        // cycle.
        assertEquals(28, history.averageCycleLength)
        assertEquals("28", viewModel.filteredCycles.value.cycleLength)
    }
}
