/*
 * Draws the calendar header for the current view state and wires its actions to view-model
 * handlers. Spotting activity and header state are collected from view-model flows. sourceState
 * goes to a remembered writer that is called with the header's layout coordinates each time the
 * header is positioned.
 */
package calendar2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import calendarheader.CalendarHeader
import calendar3.CalendarScreenParams
import calendar3.CalendarViewState
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import scopehandlers.CalendarScopeHandler
import statewriters.StateWriter as SizeObserver

/**
 * uiState is read during composition, so a change to calendarMode or selectedDay recomposes the
 * header, while editable and dateSelector are passed on as given.
 */
@Composable
internal fun CalendarContent(
    viewModel: CalendarViewModel,
    editable: Boolean,
    uiState: State<CalendarViewState>,
    sourceState: MutableState<Int>,
    dateSelector: CoroutineScope,
    scrollState: ScrollStateHolder,
    actions: CalendarScreenParams,
    onDaySelected: (LocalDate) -> Unit
) {
    // The cycle-day argument is null when no day is selected or the selected day carries no cycle
    // day.
    CalendarHeader(
        uiState.value.calendarMode,
        editable,
        viewModel.isSpottingActive.collectAsState(false),
        uiState.value.selectedDay?.cycleDay?.cycleDay,
        viewModel.headerState.collectAsState(),
        CalendarEventHandler(viewModel, 3),
        CalendarScopeHandler(viewModel, dateSelector, scrollState, uiState, 11),
        CalendarEventHandler(viewModel, 4),
        CalendarScopeHandler(viewModel, actions, dateSelector, onDaySelected, 12),
        Modifier
            .fillMaxWidth()
            .onGloballyPositioned(remember { SizeObserver(sourceState, 5) })
    )
}
