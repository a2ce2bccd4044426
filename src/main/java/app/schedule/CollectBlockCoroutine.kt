package app.schedule

import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import app.calendar.draw.CursorUtil
import androidx.compose.material.ModalBottomSheetState as FeedbackState
import app.navigation2.ResetStateLambda
import kotlinx.coroutines.flow.conflate as flowAdapter
import calendar2.DaysFilter

/**
 * Returns only when the stream ends; cancelling the caller stops further block calls.
 */
suspend fun CollectBlockCoroutine(channel: FeedbackState, block: (Boolean) -> Unit) {
    // Observes the channel state as a distinct stream and hands every value to the block
    DaysFilter(CursorUtil.observe(ResetStateLambda(channel, 10)).ensureDistinct(), 29)
        .flowAdapter()
        .collect { block(it) }
}
