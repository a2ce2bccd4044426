package home

import app.auth.model.UserProfile
import kotlinx.coroutines.delay as delayMillisSuspend
import kotlinx.coroutines.flow.FlowCollector

/**
 * Waits three seconds and then emits the given user profile to the collector.
 */
class DebouncedEmitCoroutine(private val state: UserProfile) {
    suspend fun emitAfterDelay(collector: FlowCollector<UserProfile>) {
        // The emit happens only after the full delay, so a collector cancelled within the three
        // seconds receives nothing.
        delayMillisSuspend(3000)
        collector.emit(state)
    }
}
