/*
 * Runs three symptom use cases over the symptom log repository on an in-memory database. One test
 * seeds a day with four logs and the next day with one, then checks which ids survive a save and a
 * delete for that day. The other toggles a symptom on and off, and checks that a log that was
 * already synced is kept as a DELETED row instead of vanishing.
 */
package app.cycle4

import android.app.Application
import app.cycle.DaySymptoms
import app.cycle.SaveSymptomsUseCase
import app.cycle.model.ChangeType
import app.di3.ImageLoaderProvider
import app.serialization.ContextHolder
import app.user.DateParams
import app.user.DeleteSymptomsUseCase
import app.user.DatedCycleDay
import app.user.SymptomsSyncUseCase
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quiz.SymptomLog

/** MainViewModel.sendNotificationsOn's two use cases: 29/30 of the day go first, then 28. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SaveDeleteSymptomsTest : BackendRepositoryTest() {

    @After
    fun closeDatabase() = database.close()

    @Test
    fun theDaysPillLogsAreRemovedAndOtherDaysKept() = runBlocking {
        val repository = SymptomLogRepository(localSource, prefs, ImageLoaderProvider(context), ContextHolder(context), context)
        val day = LocalDate.of(2024, 5, 1)
        val other = day.plusDays(1)
        val at = day.atTime(9, 0)
        // The day gets ids 1, 28, 29 and 30 and the next day only 28, to show that changes to the
        // day do not reach other dates; all are added and unsynced.
        localSource.saveSymptomLogs(
            listOf(1, 28, 29, 30).map { SymptomLog(it, day, ChangeType.ADDED, false, at, at) } +
                SymptomLog(28, other, ChangeType.ADDED, false, at, at)
        )

        // Passing 29 and 30 is expected to take those two out of the day's logs, leaving 1 and 28.
        SaveSymptomsUseCase(repository)(DaySymptoms(date = day, symptomIds = listOf(29, 30)))
        assertEquals(listOf(1, 28), repository.observeLogsWithDate(day).first().map { it.symptomId }.sorted())

        // Deleting for the day then removes 28 but keeps 1, while the next day's 28 stays.
        DeleteSymptomsUseCase(repository)(DateParams(date = day))
        assertEquals(listOf(1), repository.observeLogsWithDate(day).first().map { it.symptomId })
        assertEquals(listOf(28), repository.observeLogsWithDate(other).first().map { it.symptomId })
    }

    @Test
    fun aToggledSymptomIsLoggedThenRemovedAndASyncedOneStaysMarkedDeleted() = runBlocking {
        val repository = SymptomLogRepository(localSource, prefs, ImageLoaderProvider(context), ContextHolder(context), context)
        val toggle = SymptomsSyncUseCase(repository)
        val day = LocalDate.of(2024, 5, 1)
        toggle(DatedCycleDay(3, day))
        assertEquals(listOf(3), repository.observeLogsWithDate(day).first().map { it.symptomId })
        // Symptom 3 was never synced, so the second toggle leaves it out of the day's list
        // entirely.
        toggle(DatedCycleDay(3, day))
        assertEquals(emptyList<Int>(), repository.observeLogsWithDate(day).first().map { it.symptomId })

        val at = day.atTime(9, 0)
        // Symptom 5 is stored as already synced, which the true flag marks.
        localSource.saveSymptomLogs(listOf(SymptomLog(5, day, ChangeType.ADDED, true, at, at)))
        toggle(DatedCycleDay(5, day))
        assertEquals(emptyList<Int>(), repository.observeLogsWithDate(day).first().map { it.symptomId })
        // The observed list hides it, but its row stays in the table with DELETED status.
        assertEquals(listOf(ChangeType.DELETED.key), database.symptomsDao().getBySymptomIdsAndStatus(listOf(5), ChangeType.DELETED.key).map { it.status })
    }
}
