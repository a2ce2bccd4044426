/*
 * Reads the layout state once and works out which list item should be current. It then builds a
 * snapshotFlow over that list's scroll state and index and passes it through Yb.k0_2 with the
 * scroll controller. The deduplicated results go on Dispatchers.Default to a
 * CalendarScrollCollector bound to the view model.
 */
package calendar2

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import calendar3.CalendarViewState
import app.scroll.ScrollIndexReader
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/**
 * Keeps the active scroll state in sync with the current layout.
 */
class SyncScrollPositionCoroutine(
    private val scrollStates: ScrollStateHolder,
    private val layoutState: State<CalendarViewState>,
    private val scrollController: X.n0_2,
    private val viewModel: CalendarViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Non-month layouts use a third of the month index, rounded down: 7 gives floor(7 / 3f) =
        // 2, and -1 gives -1, not 0.
        val index = if (layoutState.value.calendarMode.isMonthLayout()) {
            layoutState.value.calendarData.currentMonthIndex
        } else {
            floor(layoutState.value.calendarData.currentMonthIndex / 3f).toInt()
        }
        val layout = layoutState.value.calendarMode
        // The scroll state is chosen once, so a later layout change does not move this collection
        // to the other list.
        val scrollState = scrollStates.scrollStateFor(layout)

        val visibleIndex = snapshotFlow(ScrollIndexReader(scrollState, index, 2)).distinctUntilChanged()
        Yb.k0_2(visibleIndex, scrollState, scrollController, 6)
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)
            .collect(CalendarScrollCollector(viewModel, 1))
    }
}
