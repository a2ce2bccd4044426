package app.payment

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PollingRetryCoroutine(
    private val pager: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Moves on to the next page every five seconds while there is one.
        while (pager.canScrollForward) {
            delay(5000L)
            // With three pages starting at 0, page 1 shows after 5 s and page 2 after 10 s, then
            // it stops.
            pager.animateScrollToPage(pager.currentPage + 1)
        }
    }
}
