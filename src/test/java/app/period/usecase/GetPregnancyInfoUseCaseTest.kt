/*
 * Checks the pregnancy info use case through the Koin graph that CycleModulesTest provides. With
 * nothing stored, the use case returns null. After an active pregnancy is added to the local data
 * source, it returns a PregnancySettings whose active pregnancy carries the week, day, trimester
 * and due date worked out from the start, and whose list holds the stored start.
 */
package app.period.usecase

import app.cycle4.CycleModulesTest
import android.app.Application
import app.coroutine2.AppLocalDataSource
import app.cycle4.CycleRepository
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pregnancy2.Category
import pregnancy2.OvulationRecord
import pregnancy2.PregnancySettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetPregnancyInfoUseCaseTest : CycleModulesTest() {
    @Test
    fun theActivePregnancyGivesItsWeekDayTrimesterAndDueDate() = runBlocking {
        // With no pregnancy stored the use case yields null, so this check has to run before the
        // insert.
        assertNull(koin.get<GetPregnancyInfoUseCase>().runAsync())

        // Twenty days elapsed is two full weeks and six days, so the expected week is 3 and the
        // day is 7.
        val start = LocalDate.now().minusDays(20)
        koin.get<AppLocalDataSource>().addPregnancies(listOf(OvulationRecord(startedAt = start.atStartOfDay(), pregnancyStatus = Category.ACTIVE)))
        val settings = koin.get<GetPregnancyInfoUseCase>().runAsync() as PregnancySettings

        // day 21 of the pregnancy is the last day of its third week
        with(settings.activePregnancy) {
            assertEquals(listOf(3, 7, 1), listOf(currentWeek, currentDay, trimester))
            // The due date is the start plus 280 days, forty weeks of seven days.
            assertEquals(start.plusDays(280), dueDate)
        }
        assertEquals(listOf(start.atStartOfDay()), settings.pregnancies.map { it.startedAt })
    }
}
