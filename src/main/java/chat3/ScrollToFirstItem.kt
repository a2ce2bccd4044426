/*
 * Suspending action that jumps the list to its first row when the state holds any messages, and
 * skips the scroll on an empty list.
 */
package chat3

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToFirstItem(
    private val listState: LazyListState,
    private val state: ViewState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val messages = state.messages
        if (messages.size > 0) {
            listState.scrollToItem(0)
        }
    }
}
