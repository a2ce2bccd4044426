package app.cycle

import analytics.AnalyticsManager
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.cycle4.CycleRepository
import app.cycles.toEpochMillis
import app.datastore.cache.SymptomsDialogShowEventsCache
import app.date.CurrentDateObserver
import app.network.NetworkApi
import appmodules.DataModule
import appmodules.DomainModule
import io.ktor.client.HttpClient
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.mia.data.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeriodSyncUseCaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    // The app's modules, with the cycle repository on the test's in-memory database
    private val koin = startKoin {
        androidContext(context)
        modules(DataModule.module, DomainModule.module, module {
            single { AppLocalDataSource(database, get()) }
            single {
                CycleRepository(
                    get<AppLocalDataSource>(), NetworkApi(HttpClient(), get()), get(), CurrentDateObserver(context),
                    AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), true, false),
                )
            }
        })
    }.koin

    @After
    fun stop() = stopKoin()

    @Test
    fun todayIsAddedToTheDatesStoredForTheSameCycleStartAndPhase() = runBlocking {
        val start = LocalDate.now().minusDays(2)
        koin.get<AppLocalDataSource>().insertMenstruationDays((0L..4L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) })

        repeat(2) { koin.get<PeriodSyncUseCase>().dispatchAndAwait() }

        val prefs = koin.get<AppPreferences>()
        val stored = with(prefs) { context.dataStore.data.first() }[PreferenceKeys.symptomsDialogShownEventsKey]!!
        val cache = Json.decodeFromString(SymptomsDialogShowEventsCache.serializer(), stored)
        assertEquals(start.toEpochMillis(), cache.cycleStart)
        assertEquals(List(2) { LocalDate.now().toEpochMillis() }, cache.dates)
    }
}
