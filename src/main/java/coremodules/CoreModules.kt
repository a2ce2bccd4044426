package coremodules

import app.cycles.AppForegroundStatusObserver
import app.di3.ImageLoaderProvider
import di.DiComponent
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Loaded by App's startKoin in its own call, before the data, domain and UI modules.
 */
object CoreModules {
    val module = module {
        single { DiComponent(this) }
        single { ImageLoaderProvider(androidContext()) }
        single { AppForegroundStatusObserver() }
    }
}
