package signin

import P.L1_2

/**
 * Does nothing besides store.c(); any work or failure comes from that call.
 */
suspend fun authInitCoroutine(store: L1_2) {
    store.c()
}
