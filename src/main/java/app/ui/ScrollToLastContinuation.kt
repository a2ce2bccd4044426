package app.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the list to the item three before its end.
 */
class ScrollToLastContinuation(
    @JvmField val scroller: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Targets the item three before the end. For example, 10 items gives index 7.
        val dest = (scroller.layoutInfo.totalItemsCount - 3).coerceAtLeast(0)
        scroller.animateScrollToItem(dest)
    }
}
