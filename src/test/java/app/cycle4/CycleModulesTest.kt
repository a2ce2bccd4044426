package app.cycle4

import analytics.AnalyticsManager
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.coroutine2.AppLocalDataSource
import app.date.CurrentDateObserver
import app.network.NetworkApi
import appmodules.DataModule
import appmodules.DomainModule
import io.ktor.client.HttpClient
import org.junit.After
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import tech.torravel.mia.data.database.AppDatabase

/** The app's data and domain modules, with the cycle repository built again on an in-memory database, for the cycle use-case tests. */
abstract class CycleModulesTest {
    protected val context = ApplicationProvider.getApplicationContext<Application>()
    protected val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    protected val koin = startKoin {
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
}
