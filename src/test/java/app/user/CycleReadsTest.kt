/*
 * Logs five period days starting ten days ago and checks two cycle reads. The periods list use
 * case gives the repository's cycles minus the predicted ones. The by-date use case finds the day
 * logged on a given date.
 */
package app.user

import app.cycle4.CycleModulesTest
import android.app.Application
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.cycle4.CycleRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class CycleReadsTest : CycleModulesTest() {
    @Test
    fun theCycleListLeavesOutPredictedCyclesAndADateGivesItsDay() = runBlocking {
        val start = LocalDate.now().minusDays(10)
        // (0L..4L) includes both ends, so five consecutive days are logged.
        koin.get<AppLocalDataSource>().insertMenstruationDays((0L..4L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) })

        val all = koin.get<CycleRepository>().getCycles()
        val listed = koin.get<PeriodsListUseCase>()() as List<*>

        // A predicted cycle has to exist, or the next check could not tell the filter from no
        // filter at all.
        assertTrue(all.any { it.startsInFuture })
        assertEquals(all.filterNot { it.startsInFuture }, listed)
        assertEquals(start, koin.get<PeriodsByDateUseCase>()(start).first()?.date)
    }
}
