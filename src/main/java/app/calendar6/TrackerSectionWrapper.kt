/*
 * Captures the arguments of a CycleScreen call, including the pager state and date callbacks, and
 * replays them when invoked as a composable.
 */
package app.calendar6

import androidx.compose.runtime.Composable
import app.lansaNex.DelayedState
import app.lansanex.filter.CycleFilter
import app.cycle.model.PopupLayoutSpec
import app.ui.stable.StableHolder

class TrackerSectionWrapper(
    private val startDate: StableHolder,
    private val endDate: StableHolder,
    private val filter: CycleFilter,
    private val colors: PopupLayoutSpec,
    private val size: Float,
    private val offset: Int,
    private val enabled: Boolean,
    private val onDateClick: (Any) -> Unit,
    private val onDateSelected: (Any) -> Unit,
    private val onRangeSelected: (Any, Any) -> Unit,
    private val onDismiss: (Any) -> Unit,
    private val onEnd: (Any) -> Unit,
    private val pagerState: DelayedState,
    private val onCancel: (Any) -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int
) {
    @Composable
    operator fun invoke() {
        // This CycleScreen takes its arguments by position, and five of them are (Any) -> Unit
        // callbacks. Reordering them still compiles but sends date clicks, selections or
        // dismissals to the wrong handler.
        CycleScreen(
            startDate,
            endDate,
            filter,
            colors,
            size,
            offset,
            enabled,
            onDateClick,
            onDateSelected,
            onRangeSelected,
            onDismiss,
            onEnd,
            pagerState,
            onCancel
        )
    }
}
