/*
 * Scrolls to item adjustment − 1, so adjustment 1 shows the first item.
 */
package app.uicomponents

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun WeekStepper(state: LazyListState, adjustment: Int) {
    state.scrollToItem(adjustment - 1)
}
