package app.user

import analytics.AnalyticsManager
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.cycle4.CycleRepository
import app.date.CurrentDateObserver
import app.network.NetworkApi
import appmodules.DataModule
import appmodules.DomainModule
import io.ktor.client.HttpClient
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
@Config(application = Application::class) // App comes in with the start part
class CycleReadsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    // The app's modules, with the cycle repository built again on the test's in-memory database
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

    // The database stays open: the repository keeps collecting from it after the test
    @After
    fun stop() = stopKoin()

    @Test
    fun theCycleListLeavesOutPredictedCyclesAndADateGivesItsDay() = runBlocking {
        val start = LocalDate.now().minusDays(10)
        koin.get<AppLocalDataSource>().insertMenstruationDays((0L..4L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) })

        val all = koin.get<CycleRepository>().getCycles()
        val listed = koin.get<PeriodsListUseCase>()() as List<*>

        assertTrue(all.any { it.startsInFuture })
        assertEquals(all.filterNot { it.startsInFuture }, listed)
        assertEquals(start, koin.get<PeriodsByDateUseCase>()(start).first()?.date)
    }
}
