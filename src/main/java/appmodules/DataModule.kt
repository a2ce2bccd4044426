package appmodules

import app.billing.BillingManager
import app.billing2.BillingSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Data sources and repositories.
 */
object DataModule {
    val module = module {
        single { BillingManager(androidContext()) } bind BillingSource::class
    }
}
