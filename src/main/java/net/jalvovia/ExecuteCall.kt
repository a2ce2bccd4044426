/*
 * Runs handle.transfer on the sink, closing the sink even on failure.
 */
package net.jalvovia

import Ec.k_2
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ExecuteCall(
    handle: FirstItemContinuation,
    sink: k_2,
) {
    sink.use { handle.transfer(it) }
}
