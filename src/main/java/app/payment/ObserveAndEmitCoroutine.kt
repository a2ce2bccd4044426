/*
 * Forwards every interaction on the pager to an InteractionCollector built with the boolean state
 * and code 3, and collect keeps suspending until the coroutine is cancelled.
 */
package app.payment

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import collectors.InteractionCollector
import kotlinx.coroutines.CoroutineScope

class ObserveAndEmitCoroutine(
    private val pager: PagerState,
    private val events: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        pager.interactionSource.interactions.collect(InteractionCollector(events, 3))
    }
}
