/*
 * Suspending action that jumps to the newest row, at index size minus one. It returns early on an
 * empty list so the index never becomes -1.
 */
package chat3

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToLastItem(
    private val listState: LazyListState,
    private val state: ViewState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val messages = state.messages
        if (messages.isEmpty()) return
        listState.scrollToItem(messages.size - 1)
    }
}
