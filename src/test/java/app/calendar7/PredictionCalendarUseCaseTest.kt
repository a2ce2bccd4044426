/*
 * Runs PredictionCalendarUseCase with no cycles and the first-day-of-last-cycle method, then
 * collects every clickable date across the returned months. It expects those dates to run from 267
 * days before today through today, with the current month last.
 */
package app.calendar7

import android.app.Application
import appmodules.BackendModulesTest
import app.calendar3.MonthData
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import onboarding.DueDateMethod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class PredictionCalendarUseCaseTest : BackendModulesTest() {
    @Test
    fun withoutAPregnancyTheLastPeriodCanBePickedUpTo267DaysBack() {
        val months = runBlocking {
            koin.get<PredictionCalendarUseCase>().execute(CycleParams(emptyList(), DueDateMethod.FIRST_DAY_OF_LAST_CYCLE))
        }.map { it as MonthData }
        val today = LocalDate.now()
        // The dates are flattened in month order and de-duplicated, so first and last give the two
        // ends of the clickable range.
        val clickable = months.flatMap { month -> month.days.filter { it.isClickable }.map { it.date } }.distinct()

        assertEquals(today.minusDays(267), clickable.first())
        assertEquals(today, clickable.last())
        assertEquals(today.month, months.last().month)
    }
}
