package app.period.usecase

import analytics.AnalyticsManager
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.coroutine2.AppLocalDataSource
import app.cycle4.CycleRepository
import app.date.CurrentDateObserver
import app.network.NetworkApi
import appmodules.DataModule
import appmodules.DomainModule
import io.ktor.client.HttpClient
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pregnancy2.Category
import pregnancy2.OvulationRecord
import pregnancy2.PregnancySettings
import tech.torravel.mia.data.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetPregnancyInfoUseCaseTest {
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
    fun theActivePregnancyGivesItsWeekDayTrimesterAndDueDate() = runBlocking {
        assertNull(koin.get<GetPregnancyInfoUseCase>().runAsync())

        val start = LocalDate.now().minusDays(20)
        koin.get<AppLocalDataSource>().addPregnancies(listOf(OvulationRecord(startedAt = start.atStartOfDay(), pregnancyStatus = Category.ACTIVE)))
        val settings = koin.get<GetPregnancyInfoUseCase>().runAsync() as PregnancySettings

        // day 21 of the pregnancy is the last day of its third week
        with(settings.activePregnancy) {
            assertEquals(listOf(3, 7, 1), listOf(currentWeek, currentDay, trimester))
            assertEquals(start.plusDays(280), dueDate)
        }
        assertEquals(listOf(start.atStartOfDay()), settings.pregnancies.map { it.startedAt })
    }
}
