/*
 * Checks that choosing a gestational age in the pregnancy settings rewrites the stored pregnancy's
 * start and the week the screen shows. An anonymous user gets one active pregnancy begun 70 days
 * ago. The view model is awaited until its content loads, then a selection goes through
 * ActionHandler, and the test waits until the data source holds the new start.
 */
package app.pregnancy2

import android.app.Application
import app.coroutine2.AppLocalDataSource
import appmodules.BackendModulesTest
import appmodules.awaitMain
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pregnancy2.Category
import pregnancy2.OvulationRecord

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class PregnancySettingsViewModelTest : BackendModulesTest() {
    @Test
    fun aNewGestationalAgeMovesThePregnancysStart() {
        signUpAnonymously()
        val localSource = koin.get<AppLocalDataSource>()
        runBlocking { localSource.addPregnancies(listOf(OvulationRecord(startedAt = LocalDate.now().minusDays(70).atStartOfDay(), pregnancyStatus = Category.ACTIVE))) }
        val viewModel = koin.get<PregnancySettingsViewModel>()
        awaitMain { viewModel.state.value.content != null }
        // 70 days is exactly 10 full weeks, so the current week is counted from one: 10 completed
        // weeks give week 11.
        assertEquals(11, viewModel.state.value.content!!.currentWeek)

        ActionHandler(viewModel)(GestationalAgeSelection(5, 2))

        // A start 29 days back is 4 full weeks and 1 day, which by the same counting is week 5, as
        // checked below.
        val newStart = LocalDate.now().minusDays(29).atStartOfDay()
        // The write is asynchronous, so this polls on the main looper. single() also fails if a
        // second pregnancy was added instead of the one being moved.
        awaitMain { runBlocking { localSource.getPregnancies() }.single().startedAt == newStart }
        assertEquals(newStart, runBlocking { localSource.getPregnancies() }.single().startedAt)
        assertEquals(5, viewModel.state.value.content!!.currentWeek)
    }
}
