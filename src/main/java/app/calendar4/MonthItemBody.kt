/*
 * Draws one three-month row of the year view: it wraps the selected date in SelectionData and
 * passes the group of months, the callbacks and an optional year to calendarMonths.
 */
package app.calendar4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.calendar3.CalendarData
import app.calendar3.MonthData
import app.calendar3.QuarterData
import app.calendar3.SelectionData

internal class MonthItemBody(private val state: CalendarData, private val item: MonthData, private val itemState: QuarterData, private val selected: Boolean, private val height: Float, private val onClick: (MonthData) -> Unit, private val onLongClick: (MonthData) -> Unit, private val onDismiss: () -> Unit, private val onPress: (MonthData) -> Unit, private val showToday: Boolean) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val icon = SelectionData(state.selectedDate)
        // The year is only passed on when the flag is set
        val year: Int? = if (showToday) item.year else null
        // item supplies only the year, and the months drawn come from itemState. MonthListBuilder
        // sets showToday only for a group that starts in January, so the year is passed once per
        // year.
        calendarMonths(itemState, icon, selected, height, onClick, onLongClick, onDismiss, year, onPress)
    }

}
