package app.ui.components2

import Vb.H_2
import W6.v_2
import X.n0_2
import java.time.Duration
import java.time.temporal.ChronoUnit

class ShowAfterDelay(
    private val visibleState: n0_2,
) : suspend (H_2) -> Unit {
    override suspend fun invoke(scope: H_2) {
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
        // For 500 ms the else branch yields 500. visibleState is set only after v_2.J returns.
        v_2.J(millis)
        visibleState.value = true
    }
}
