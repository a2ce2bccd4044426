package appmodules

import org.koin.dsl.module

/**
 * Use cases.
 */
object DomainModule {
    val module = module {
    }
}
