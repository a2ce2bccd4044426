/*
 * Suspending wrapper that calls source.c() on each run.
 */
package app.pregnancy

import P.L1_2

class DelayedActionCoroutine(private val source: L1_2) {

    suspend fun run() {
        source.c()
    }
}
