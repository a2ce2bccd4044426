/*
 * Renders the calendar screen inside a width-constrained box. The box's max width is turned into
 * pixels, a remembered collector consumes tooltip events, and view models, callbacks and two
 * shared boolean states are wired into CycleScreen. After that it adds a centered popup host whose
 * visibility follows selectedState, and an action dialog shown only while the paid-user flow is
 * true. The event collector and a state setter both hold visibleState, and the popup and another
 * setter both hold selectedState, so these composables communicate through those two states.
 */
package app.calendar6

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import app.actions.CombinedAction
import app.callbacks.StateCallback
import app.compose.state.StateSetter
import app.lansaNex.DelayedState
import app.lansanex.filter.CycleFilter
import app.lansanex.filter.LansaNexViewModel
import app.dialogs.ActionDialog
import app.mainscreen.SymptomsViewModel
import app.selection.SelectionCallback
import app.tip.SelectionScroller
import app.cycle.model.PopupLayoutSpec
import app.ui.stable.StableHolder
import app.ui.textfield.DateSelection
import app.util3.ComposeUtils

class BoxWithConstraintsContent(
    private val density: Density,
    private val selectionScroller: SelectionScroller,
    private val layoutState: PopupLayoutSpec,
    private val pagerState: DelayedState,
    private val pageIndex: Int,
    private val spacing: Int,
    private val viewModel: HomeCalendarViewModel,
    private val cycleAnalyticsParams: LansaNexViewModel,
    private val onScroll: CycleFilter,
    private val elevation: Float,
    private val flag: Boolean,
    private val onItemClick: (Any) -> Unit,
    private val onPageChange: (Any) -> Unit,
    private val screenModel: SymptomsViewModel,
    private val visibleState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val dateState: DateSelection
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val maxWidth = scope.maxWidth
        // roundToPx rounds to whole pixels, for example 360.dp at density 2.0 gives 720.
        val maxWidthPx = with(density) { maxWidth.roundToPx() }
        val tooltipFlow = selectionScroller.tooltipFlow
        // The collector is rebuilt only when one of these keys changes. visibleState is not a key,
        // so an existing collector does not pick up a different MutableState passed later.
        val calendarHandler = remember(layoutState, pagerState, density, maxWidthPx, pageIndex, spacing) {
            CalendarEventCollector(layoutState, pagerState, density, maxWidthPx, pageIndex, spacing, visibleState)
        }
        ComposeUtils.collectSafely(tooltipFlow, calendarHandler)
        val homeHolder = StableHolder(viewModel)
        val tooltipHolder = StableHolder(selectionScroller)
        val historyCallback = LansaNexCallback(0, cycleAnalyticsParams)
        // These remember blocks have no keys, so the setters and callback keep the state objects
        // from the first composition.
        val selectedSetter = remember { StateSetter(selectedState, 23) }
        val dateCallback = remember { SelectionCallback(4, dateState) }
        val visibleSetter = remember { StateSetter(visibleState, 24) }
        CycleScreen(
            tooltipHolder,
            homeHolder,
            onScroll,
            layoutState,
            elevation,
            maxWidthPx,
            flag,
            onItemClick,
            selectedSetter,
            dateCallback,
            visibleSetter,
            historyCallback,
            pagerState,
            onPageChange
        )
        val popupContent = CombinedAction(viewModel, 29, screenModel)
        val popupVisible = selectedState.value
        val onPopupChange = StateCallback(screenModel, 14, selectedState)
        ComposeUtils.PopupHost(popupContent, popupVisible, onPopupChange, with(scope) { Modifier.align(Alignment.Center) })
        // collectAsState subscribes to the flow and recomposes when it changes, so the dialog
        // appears and disappears with its value.
        if (screenModel.isPaidUserFlow.collectAsState().value) {
            ActionDialog(DialogAction(screenModel, onPageChange), ScreenAction(screenModel, 0))
        }
    }
}
