package onboarding7

import app.compose.transition.StateLambda
import app.calendar.draw.CursorUtil
import app.helpers.asFlowOf
import calendar2.DaysFilter
import app.content3.TransitionHolder

class CollectorLaunchCoroutine(
    val repository: TransitionHolder,
    val onComplete: () -> Unit,
) {
    suspend fun run() {
        val source = CursorUtil.toFlow(
            StateLambda(repository, 3)
        )
        val debounced = asFlowOf(DaysFilter(source, 24))
        // Suspends while collecting; each value runs onComplete after the collector's 1100 ms
        // delay.
        debounced.collect(DelayedFlowCollector(onComplete))
    }
}
