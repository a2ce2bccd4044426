package appmodules

import app.billing.BillingManager
import app.billing2.BillingSource
import app.config.AppPreferences
import app.config.PrefsDataSource
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Data sources and repositories.
 */
object DataModule {
    val module = module {
        single { Json { isLenient = true; ignoreUnknownKeys = true } }
        single { BillingManager(androidContext()) } bind BillingSource::class
        // DataStore allows one store per file and process: AppPreferences is a singleton.
        single { AppPreferences(androidContext(), get()) } bind PrefsDataSource::class
    }
}
