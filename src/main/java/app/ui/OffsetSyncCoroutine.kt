package app.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * This coroutine asks the list to move three past its current first visible index.
 */
class OffsetSyncCoroutine(val controller: LazyListState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = this.controller
        val currentIndex = state.firstVisibleItemIndex
        // For example, current index 4 gives target 7. No upper bound is applied here.
        val targetIndex = currentIndex + 3
        state.animateScrollToItem(targetIndex)
    }
}
