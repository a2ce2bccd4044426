/*
 * Scrolls so the one-based selected week becomes the first visible item (week 3 is index 2),
 * skipping the scroll when already there.
 */
package app.uicomponents

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToLastItem(listState: LazyListState, content: Content) {
    val idx = listState.firstVisibleItemIndex
    val newIdx = content.selectedWeek - 1
    if (idx != newIdx) listState.scrollToItem(newIdx)
}
