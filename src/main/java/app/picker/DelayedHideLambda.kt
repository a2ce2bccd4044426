/*
 * When enabled, waits 1.7 seconds and then calls the latest callback in callbackState with false.
 */
package app.picker

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedHideLambda(
    @JvmField val enabled: Boolean,
    @JvmField val callbackState: State<Function1<Boolean, Unit>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!enabled) {
            return
        }
        try {
            delay(1700L)
        } catch (th: Throwable) {
            callbackState.value.invoke(false)
            throw th
        }
        callbackState.value.invoke(false)
    }
}
