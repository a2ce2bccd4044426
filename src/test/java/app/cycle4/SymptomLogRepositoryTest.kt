/*
 * Tests the symptom log repository against the backend. It covers loading and storing the symptoms
 * config and category catalogue, the worker that syncs them, lookups, the ordered symptom lists
 * built for a cycle phase or a pregnancy day, and per-day logs. The catalogue sits in
 * symptomRepository.holder: context holds the symptoms and registry the categories with their
 * symptom ids. Tests set both directly to build lists from a known catalogue. The sync date in
 * preferences decides whether an unforced sync fetches again.
 */
package app.cycle4

import android.app.Application
import app.cycle.DaySymptomsUseCase
import app.cycle.model.ChangeType
import app.cycle.model.CycleDayType
import app.model.CategoryApiModel
import app.model.ConflictApiModel
import app.model2.PregnancyGoal
import app.di3.ImageLoaderProvider
import app.serialization.ContextHolder
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quiz.SymptomLog
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.network.NetworkApi
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertNull
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import tech.torravel.mia.data.work.SyncSymptomsConfigAndCategoriesWorker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SymptomLogRepositoryTest : BackendRepositoryTest() {

    @After
    fun closeDatabase() {
        // Only one test starts Koin; stopping it after each test keeps a later startKoin from
        // finding an instance that is already started.
        stopKoin()
        database.close()
    }

    @Test
    fun anUnreadableConfigIsDroppedSoTheNextSyncFetchesItAgain() = runBlocking {
        // A config file that is not valid JSON, together with a sync date of today.
        File(context.filesDir, "symptoms_config.json").writeText("{\"")
        prefs.setSymptomsConfigSyncDate(LocalDate.now())
        val repository = SymptomLogRepository(localSource, prefs, ImageLoaderProvider(context), ContextHolder(context), context)
        // The new repository is expected to drop the date when the file cannot be read, so the
        // next unforced sync is not skipped.
        assertNull(repository.loadConfigSyncDate())
    }

    @Test
    fun configSyncWorkerFillsTheCatalogueWithTheServedCategoriesOnceIn14Days() = runBlocking {
        val repository = SymptomLogRepository(localSource, prefs, ImageLoaderProvider(context), ContextHolder(context), context)
        // Koin supplies the repository, the API client and the image loader for the worker runs
        // below.
        startKoin { modules(module { single { repository }; single<NetworkApi> { api }; single { ImageLoaderProvider(context) } }) }
        // WorkManager is static across the tests of one JVM: this test hands its own to it; nothing runs there
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        SyncSymptomsConfigAndCategoriesWorker.Scheduler.enqueue(WorkManager.getInstance(context), false)
        // Enqueueing with false records exactly one unique work named sync_symptoms_config.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync_symptoms_config").get().size)

        fun worker(force: Boolean) = SyncSymptomsConfigAndCategoriesWorker(context, WorkerParameters(
            UUID.randomUUID(), Data.Builder().putBoolean("force_sync", force).build(), emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            Executors.newSingleThreadExecutor(), Dispatchers.IO, WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            object : WorkerFactory() { override fun createWorker(c: android.content.Context, n: String, p: WorkerParameters) = null }, ProgressUpdater { _, _, _ -> TODO() }, ForegroundUpdater { _, _, _ -> TODO() }
        ))
        // Nothing has been synced yet, so the first unforced run has to fetch.
        assertNull(repository.loadConfigSyncDate())
        assertEquals(ListenableWorker.Result.success(), worker(false).doWork())
        assertEquals(LocalDate.now(), repository.loadConfigSyncDate())
        assertEquals(listOf("PMS signs", "Ovulation signs", "Pregnancy signs"), repository.getAllSymptoms().take(3).map { it.title })
        // Worked example: PMS signs holds 54 and 59, Ovulation signs holds 59 and 4, and Pregnancy
        // signs holds 4, so one symptom can sit in several categories.
        assertEquals(listOf(listOf(54, 59), listOf(59, 4), listOf(4)), repository.getAllSymptoms().take(3).map { it.symptoms()!!.map { symptom -> symptom.id } })
        assertEquals(listOf("Cramps", "Headache", "Everything is fine"), repository.getSymptomsList().take(3).map { it.title })
        // a later start's repository reads back the catalogue that the sync stored
        assertEquals(15, SymptomLogRepository(localSource, prefs, ImageLoaderProvider(context), ContextHolder(context), context).getAllSymptoms().size)

        // synced today: an unforced run leaves the catalogue as it is, a forced one fetches again
        repository.symptomRepository.holder.registry = emptyList()
        worker(false).doWork()
        // The run found today's sync date and fetched nothing, so the emptied registry stays
        // empty.
        assertEquals(0, repository.getAllSymptoms().size)
        worker(true).doWork()
        // force_sync skips the date check and refills all 15 categories.
        assertEquals(15, repository.getAllSymptoms().size)
    }

    @Test
    fun servedSymptomsConfigFillsTheCatalogueAndDayLogsAreReplaced() = runBlocking {
        val repository = SymptomLogRepository(localSource, prefs, ImageLoaderProvider(context), ContextHolder(context), context)
        // updateConfig is handed the API client directly, without the worker.
        repository.updateConfig(api)

        assertEquals(listOf("Cramps", "Headache", "Everything is fine"), repository.getSymptomsList().take(3).map { it.title })
        // Ids are passed as strings: 4 is Everything is fine and 70 matches nothing, so only one
        // title comes back.
        assertEquals(listOf("Everything is fine"), repository.getSymptomsByIds(listOf("4", "70")).map { it.title })
        // a pill user's list with the sex categories, in the luteal phase: after the pill's card, each served category
        // that the order names is found
        assertEquals(
            listOf("PMS signs", "Sex", "Sex drive", "Orgasm", "Kinks and fetishes", "Solo session"),
            repository.buildSymptomList(null, "sex", CycleDayType.Luteal, PregnancyGoal.TrackCycle, true, false).map { it.title }.drop(1).take(6),
        )

        // logged today for a past day
        val day = LocalDate.of(2024, 5, 1)
        val at = LocalDateTime.now()
        localSource.saveSymptomLogs(listOf(SymptomLog(54, day, ChangeType.ADDED, false, at, at), SymptomLog(59, day, ChangeType.ADDED, false, at, at)))
        assertEquals(listOf(54, 59), repository.observeLogsForDay(day).first().map { it.symptomId }.sorted())
        // The use case's map lists the day's symptoms by title under the symptoms key.
        assertEquals(listOf("Cramps", "Headache"), DaySymptomsUseCase(repository).execute(day)["symptoms"])

        // The call with 59 removes 59 from the day and leaves 54.
        repository.replaceLogs(listOf("59"), day)
        assertEquals(listOf(54), repository.observeLogsWithDate(day).first().map { it.symptomId })
    }

    @Test
    fun pregnancyListLeadsWithTheWeekCardAndDropsTheTestAfterDay90() {
        val repository = SymptomLogRepository(localSource, prefs, ImageLoaderProvider(context), ContextHolder(context), context)
        fun category(id: Int, textId: String, content: List<Int>) = CategoryApiModel(id, textId, mapOf("en" to textId), emptyMap(), "symptoms", null, content)
        // A catalogue of 140 symptoms titled s1 to s140 and five categories, whose titles here are
        // their text ids.
        repository.symptomRepository.holder.context = (1..140).map { ConflictApiModel(it, mapOf("en" to "s$it"), emptyMap(), "", "", emptyList()) }
        repository.symptomRepository.holder.registry = listOf(
            category(1, "pregnancy_this_week", emptyList()), category(2, "pregnancy_signs", listOf(1, 2)),
            category(3, "pregnancy_test", listOf(3)), category(4, "menstrual_flow", listOf(4)), category(5, "body", listOf(5))
        )
        // Each entry pairs a category title with its symptom ids; the first argument is the
        // pregnancy day and the last is noPeriods.
        fun list(day: Int, noPeriods: Boolean) = repository.buildSymptomList(day, null, CycleDayType.Pregnancy, PregnancyGoal.TrackPregnancy, false, noPeriods)
            .map { it.title to it.symptoms()!!.map { symptom -> symptom.id } }

        // On day 20 the week card carries pregnancy_signs' ids 1 and 2 and pregnancy_test stays,
        // while neither pregnancy_signs nor menstrual_flow appears on its own.
        assertEquals(listOf("pregnancy_this_week" to listOf(1, 2), "pregnancy_test" to listOf(3), "body" to listOf(5)), list(20, false))
        // Day 100 is past 90, so pregnancy_test is gone and the week card holds ids from outside
        // the registry's categories.
        assertEquals(listOf("pregnancy_this_week" to listOf(95, 54, 68, 59, 117, 96, 121, 122), "body" to listOf(5)), list(100, false))
        assertEquals(listOf(110, 137, 117), list(300, true).first().second.take(3))
        // At day 300, noPeriods changes the week card: with true it leads with 110, with false it
        // starts at 137.
        assertEquals(listOf(137, 117, 118), list(300, false).first().second.take(3))
    }
}
