package calendargrid

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.calendar3.CalendarData
import app.calendar3.MonthData
import app.calendar3.QuarterData
import app.calendar3.SelectionData
import app.calendar4.calendarMonths
import app.calendar4.monthItems
import calendar2.ScrollStateHolder
import java.time.LocalDate

/**
 * The calendar's months: in the month layout one month an item ([monthItems]), a tap on a
 * clickable day calling [onDayClick] with its date, the open day's row kept above the sheet ([bottomPadding]); in the year layout three months a row
 * ([calendarMonths]), a tap on a month calling [onMonthClick] and beside the days [onEmptyClick].
 * Each layout keeps its list position in [scrollStates].
 */
@Composable
fun CalendarGrid(
    calendarData: CalendarData,
    isMonthLayout: Boolean,
    isEditing: Boolean,
    showCycleDaysIndices: Boolean,
    onDayClick: (Any?) -> Any?,
    onEmptyClick: () -> Unit,
    modifier: Modifier,
    onMonthClick: (Any?) -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit,
    scrollStates: ScrollStateHolder,
    topPadding: Dp,
    bottomPadding: Dp,
) {
    val padding = PaddingValues(top = topPadding, bottom = bottomPadding)
    val bottomPx = with(LocalDensity.current) { bottomPadding.toPx() }
    if (isMonthLayout) {
        LazyColumn(modifier.onGloballyPositioned(onPositioned), scrollStates.monthModeScrollState, padding) {
            // the open day info's date is marked, and brought into view above the sheet
            monthItems(calendarData.months, { date: LocalDate -> onDayClick(date) }, bottomPx) { SelectionData(calendarData.selectedDate) }
        }
    } else {
        LazyColumn(modifier.onGloballyPositioned(onPositioned), scrollStates.yearModeScrollState, padding) {
            itemsIndexed(calendarData.months.chunked(3)) { index, months ->
                val first = months.first()
                calendarMonths(
                    QuarterData(months), SelectionData(null), false, 0f, { month: MonthData -> onMonthClick(month) }, {},
                    onEmptyClick, first.year.takeIf { index == 0 || first.month.value == 1 }, { month: MonthData -> onMonthClick(month) },
                )
            }
        }
    }
}
