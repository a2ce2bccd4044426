/*
 * Checks that PeriodSyncUseCase records today in the symptoms-dialog cache. Five period days
 * starting two days ago are stored and the use case runs twice. The cache string in the DataStore,
 * decoded as JSON, must then hold that cycle start and today's date once per run.
 */
package app.cycle

import app.cycle4.CycleModulesTest
import android.app.Application
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.cycle4.CycleRepository
import app.cycles.toEpochMillis
import app.datastore.cache.SymptomsDialogShowEventsCache
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeriodSyncUseCaseTest : CycleModulesTest() {
    @Test
    fun todayIsAddedToTheDatesStoredForTheSameCycleStartAndPhase() = runBlocking {
        val start = LocalDate.now().minusDays(2)
        // Days start+0 to start+4, two days back to two days ahead, all ADDED and unsynced. Their
        // first day is the cycle start the cache must hold.
        koin.get<AppLocalDataSource>().insertMenstruationDays((0L..4L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) })

        // Two runs give two entries for today, so a date for the same cycle start and phase is
        // appended, not replaced.
        repeat(2) { koin.get<PeriodSyncUseCase>().dispatchAndAwait() }

        val prefs = koin.get<AppPreferences>()
        // Reads the raw stored string; the !! fails the test if nothing was written under the key.
        val stored = with(prefs) { context.dataStore.data.first() }[PreferenceKeys.symptomsDialogShownEventsKey]!!
        val cache = Json.decodeFromString(SymptomsDialogShowEventsCache.serializer(), stored)
        assertEquals(start.toEpochMillis(), cache.cycleStart)
        assertEquals(List(2) { LocalDate.now().toEpochMillis() }, cache.dates)
    }
}
