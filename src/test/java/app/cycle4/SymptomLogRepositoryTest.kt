package app.cycle4

import android.app.Application
import app.cycle.DaySymptomsUseCase
import app.cycle.model.ChangeType
import app.di3.ImageLoaderProvider
import app.serialization.ContextHolder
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SymptomLogRepositoryTest : BackendRepositoryTest() {

    @After
    fun closeDatabase() = database.close()

    @Test
    fun servedSymptomsConfigFillsTheCatalogueAndDayLogsAreReplaced() = runBlocking {
        val repository = SymptomLogRepository(localSource, prefs, ImageLoaderProvider(context), ContextHolder(context), context)
        repository.updateConfig(api)

        assertEquals(listOf("Cramps", "Headache", "Everything is fine"), repository.getSymptomsList().map { it.title })
        assertEquals(listOf("Everything is fine"), repository.getSymptomsByIds(listOf("3", "7")).map { it.title })

        val day = LocalDate.of(2024, 5, 1)
        val at = day.atTime(9, 0)
        localSource.saveSymptomLogs(listOf(SymptomLog(1, day, ChangeType.ADDED, false, at, at), SymptomLog(2, day, ChangeType.ADDED, false, at, at)))
        assertEquals(listOf(1, 2), repository.observeLogsForDay(day).first().map { it.symptomId }.sorted())
        assertEquals(listOf("Cramps", "Headache"), DaySymptomsUseCase(repository).execute(day)["symptoms"])

        repository.replaceLogs(listOf("2"), day)
        assertEquals(listOf(1), repository.observeLogsWithDate(day).first().map { it.symptomId })
    }
}
