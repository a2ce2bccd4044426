package app.ui.components2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.time.Duration
import java.time.temporal.ChronoUnit

class ShowAfterDelay(
    private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val duration = Duration.ofMillis(500L)
        // Whole milliseconds: non-positive -> 0, up to 1 ms -> 1, overflow -> Long.MAX_VALUE
        val millis = when {
            duration <= Duration.ZERO -> 0L
            duration <= ChronoUnit.MILLIS.duration -> 1L
            // 9223372036854775 s plus 807000000 ns is Long.MAX_VALUE ms. toMillis would throw
            // beyond that, so the result is clamped instead.
            duration.seconds >= 9223372036854775L &&
                (duration.seconds != 9223372036854775L || duration.nano >= 807000000) -> Long.MAX_VALUE
            else -> duration.toMillis()
        }
        // For 500 ms the else branch yields 500. visibleState is set only after the delay returns.
        delay(millis)
        visibleState.value = true
    }
}
