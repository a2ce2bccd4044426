/*
 * Checks that body temperatures logged in Fahrenheit or in Celsius are both stored in Celsius.
 * Koin starts with the app's data and domain modules plus a module that builds the local data
 * source and the health repository on an in-memory Room database. The save use case is taken from
 * that Koin, and Koin is stopped after each test so the next test can start it again.
 */
package app.user

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.coroutine2.AppLocalDataSource
import app.cycle4.HealthRepository
import app.network.NetworkApi
import app.tracking.model.TemperatureType
import appmodules.DataModule
import appmodules.DomainModule
import io.ktor.client.HttpClient
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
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
import temperature.Temperature

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class BbtTemperatureTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * allowMainThreadQueries lets the blocking test body query the database on its own thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    // The app's modules; the health repository is not registered in them yet
    private val koin = startKoin {
        androidContext(context)
        modules(DataModule.module, DomainModule.module, module {
            single { AppLocalDataSource(database, get()) }
            single { HealthRepository(get<AppLocalDataSource>(), get(), NetworkApi(HttpClient(), get())) }
        })
    }.koin

    // The database stays open: the repository keeps collecting from it after the test
    @After
    fun stop() = stopKoin()

    @Test
    fun aTemperatureIsStoredInCelsiusWhateverUnitItWasLoggedIn() = runBlocking {
        val save = koin.get<SaveTemperatureLogUseCase>()
        val today = LocalDate.now()
        // 98.6 °F converts as (98.6 − 32) × 5 / 9 = 37.0 °C, logged for today.
        save(TemperatureParams(Temperature.Fahrenheit(98.6f), today))
        // A Celsius value is kept unchanged and is logged on the day before, so the two logs do
        // not share a date.
        save(TemperatureParams(Temperature.Celsius(36.4f), today.minusDays(1)))

        val local = koin.get<AppLocalDataSource>()
        // The 0.01 tolerance allows for float rounding in the conversion.
        assertEquals(37.0f, local.getTrackerLog(TemperatureType.BBT, today)!!.value, 0.01f)
        assertEquals(36.4f, local.getTrackerLog(TemperatureType.BBT, today.minusDays(1))!!.value, 0.01f)
    }
}
