package statehandlers

import androidx.compose.runtime.State
import app.calendar3.CalendarLayout
import app.calendar3.MonthData
import calendar2.CalendarViewModel
import calendar2.ScrollStateHolder
import calendar3.CalendarViewState

/**
 * The calendar's layout changes. Kind 7: a month tapped in the year layout opens in the month
 * layout. Kind 8: the layout switch shows the other layout at the month shown now. The list jumps
 * through the view model's scroll index.
 */
class CalendarStateHandler private constructor(
    private val kind: Int,
    private val viewModel: CalendarViewModel,
    private val uiState: State<CalendarViewState>,
    private val scrollStates: ScrollStateHolder?,
) : (Any?) -> Unit {
    constructor(scope: kotlinx.coroutines.CoroutineScope, viewModel: CalendarViewModel, uiState: State<CalendarViewState>, kind: Int) :
        this(kind, viewModel, uiState, null)

    constructor(scrollStates: ScrollStateHolder, viewModel: CalendarViewModel, uiState: State<CalendarViewState>, kind: Int) :
        this(kind, viewModel, uiState, scrollStates)

    override fun invoke(arg: Any?) {
        val state = uiState.value
        if (kind == 7) {
            viewModel.calendarMode.value = CalendarLayout.MonthIdle
            viewModel.scrollIndex.value = state.calendarData.months.indexOf(arg as MonthData)
        } else {
            // the year list holds three months an item
            val shown = scrollStates!!.scrollStateFor(state.calendarMode).firstVisibleItemIndex
            viewModel.calendarMode.value = state.calendarMode.oppositeLayout
            viewModel.scrollIndex.value = if (state.calendarMode.isMonthLayout) shown / 3 else shown * 3
        }
    }
}
