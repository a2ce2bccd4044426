package appmodules

import org.koin.dsl.module

/**
 * View models.
 */
object UiModule {
    val module = module {
    }
}
