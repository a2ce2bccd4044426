package app.user

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.config.PrefsDataSource
import app.coroutine2.AppLocalDataSource
import app.cycle.model.PopupLayoutSpec
import app.cycle4.DradarioSyncRepository
import app.network.NetworkApi
import app.model2.DradarioType
import appmodules.DataModule
import appmodules.DomainModule
import io.ktor.client.HttpClient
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class DradarioTooltipTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    // The app's modules, with the dradario repository built again on the test's in-memory database
    private val koin = startKoin {
        androidContext(context)
        modules(DataModule.module, DomainModule.module, module {
            single { AppLocalDataSource(database, get()) }
            single { DradarioSyncRepository(get<AppLocalDataSource>(), get(), NetworkApi(HttpClient(), get())) }
        })
    }.koin

    // The database stays open: the repository keeps collecting from it after the test
    @After
    fun stop() = stopKoin()

    @Test
    fun theSettingsTooltipIsPendingOnlyWithAPlanAndUntilItWasShown() = runBlocking {
        val pending = koin.get<HasPendingDradarioSyncUseCase>()
        val section = SectionParams(PopupLayoutSpec.DradarioSettingsSection)
        assertEquals(false, pending(section))

        // a pill plan with the defaults a new plan starts from
        koin.get<AppLocalDataSource>().addDradario(listOf(koin.get<ReminderDefaultsFactory>()(DradarioType.Pill)))
        assertEquals(true, pending(section))

        val prefs = koin.get<PrefsDataSource>() as AppPreferences
        with(prefs) { context.dataStore }.edit { it[PreferenceKeys.tooltipShownKey(PopupLayoutSpec.DradarioSettingsSection)] = true }
        assertEquals(false, pending(section))
        // each layout keeps its own flag
        assertEquals(true, pending(SectionParams(PopupLayoutSpec.DradarioSettingsButton)))
    }
}
