package appmodules

import androidx.room.Room
import app.billing.BillingManager
import app.billing2.BillingSource
import app.config.AppPreferences
import app.config.PrefsDataSource
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import tech.torravel.mia.data.database.AppDatabase

/**
 * Data sources and repositories.
 */
object DataModule {
    val module = module {
        single { Json { isLenient = true; ignoreUnknownKeys = true } }
        single { BillingManager(androidContext()) } bind BillingSource::class
        // DataStore allows one store per file and process: AppPreferences is a singleton.
        single { AppPreferences(androidContext(), get()) } bind PrefsDataSource::class
        // Room uses the name as the database file: another name opens a new, empty database.
        single { Room.databaseBuilder(androidContext().applicationContext, AppDatabase::class.java, "mia_db").build() }
        single { AppLocalDataSource(get(), get()) } bind DbDataSource::class
    }
}
