/*
 * Runs a TipStateCollector block on the Main dispatcher and returns whatever value that block
 * produces.
 */
package app.notifications.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ScopedLaunchAction {
    suspend operator fun invoke(): Any? {
        return withContext(
            context = Dispatchers.Main,
            block = TipStateCollector(2, null)
        )
    }
}
