/*
 * Suspends, checking every 100 ms, until the fragment's requestIdToken is set.
 */
package auth

import kotlinx.coroutines.delay as delayMillisSuspend

internal suspend fun awaitServerClientId(fragment: GoogleAuthFragment) {
    while (fragment.requestIdToken == null) {
        delayMillisSuspend(100L)
    }
}
