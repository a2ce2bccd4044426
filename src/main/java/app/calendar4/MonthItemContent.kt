/*
 * Draws one month row of the month view. It chooses which pregnancy markers to show from this
 * month and the one before it, wraps the selected date, and passes the month to monthGrid with
 * callbacks bound to it.
 */
package app.calendar4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar3.CalendarData
import app.calendar3.MonthData
import app.calendar3.SelectionData

internal class MonthItemContent(private val items: List<MonthData>, private val state: CalendarData, private val selected: Boolean, private val height: Float, private val onClick: (MonthData) -> Unit, private val onLongClick: (MonthData) -> Unit, private val onDismiss: () -> Unit, private val onPress: (MonthData) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val month = items[index]
        val pregnancyMarkers = month.buildPregnancyMarkers()
        // The previous month is read from state.months rather than items; MonthListBuilder passes
        // the same list for both. Index 0 gives null here.
        val pregnancyMarkers2 = state.months.getOrNull(index - 1)?.buildPregnancyMarkers()
        val calendarData = SelectionData(state.selectedDate)
        // False only for the first row.
        val showToday = index != 0
        // The month's own markers, unless a pregnancy ends in it; then the previous month's markers
        // if a pregnancy also ends there, else none
        val markers = if (pregnancyMarkers.none { dismiss -> dismiss.type == MarkerType.PregnancyEnd && dismiss.pinnedToWeekStart }) {
            pregnancyMarkers
        } else if (pregnancyMarkers2 != null && pregnancyMarkers2.any { dismiss -> dismiss.type == MarkerType.PregnancyEnd && dismiss.pinnedToWeekStart }) {
            pregnancyMarkers2
        } else {
            null
        }
        val modifier = Modifier.fillMaxWidth(1F)
        // Each click callback is wrapped so the grid calls it with no argument and it still
        // receives this month; onDismiss is passed on as it is.
        monthGrid(month, true, selected, showToday, height, { onLongClick(month) }, { onClick(month) }, modifier, markers, calendarData, onDismiss, { onPress(month) })
    }

}
