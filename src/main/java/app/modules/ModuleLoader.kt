/*
 * Loads modules into a KoinHolder with eager set and init false, timing the load and logging the
 * result only when INFO logging is on.
 */
package app.modules

import app.koin.internal.KoinHolder
import app.koin.logger.LogLevel

internal class ModuleLoader {
    val definitions = KoinHolder(16)
    val eager: Boolean = true

    fun loadModules(modules: List<Module>) {
        val definitions = definitions
        if (definitions.logger.isEnabled(LogLevel.INFO)) {
            val start = System.nanoTime()
            definitions.loadModules(modules, eager = eager, init = false)
            val stop = System.nanoTime()
            // Nanoseconds divided by 1e6 give milliseconds as a Double, so 2,500,000 ns logs as
            // 2.5 ms.
            val duration = (stop - start) / 1e6
            val size = definitions.registry.instances.size
            definitions.logger.log(LogLevel.INFO, "Started $size definitions in $duration ms")
        } else {
            definitions.loadModules(modules, eager = eager, init = false)
        }
    }
}
