package app.nps.feedback

import P.L1_2

/**
 * Runs param.c() from a suspend context and does nothing else.
 */
internal class DelayCoroutine(private val param: L1_2) {
    suspend fun run() {
        param.c()
    }
}
