package coremodules

import di.DiComponent
import org.koin.dsl.module

/**
 * Loaded by App's startKoin in its own call, before the data, domain and UI modules.
 */
object CoreModules {
    val module = module {
        single { DiComponent(this) }
    }
}
