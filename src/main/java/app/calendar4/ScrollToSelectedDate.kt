package app.calendar4

import androidx.compose.foundation.relocation.BringIntoViewRequester as b_2
import androidx.compose.foundation.ExperimentalFoundationApi
import app.calendar3.CalendarDay
import app.calendar3.MonthData
import app.calendar3.SelectionData
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableFloatState as k0_2
import java.time.Month
import kotlin.math.floor
import kotlinx.coroutines.launch

/**
 * Scrolls to the row of the selected date when it lies in the shown month.
 */
@OptIn(ExperimentalFoundationApi::class)
fun scrollToSelectedDate(
    selection: SelectionData,
    month: Month,
    visibleMonth: MonthData,
    days: List<CalendarDay>,
    dayWidth: Float,
    overlapHeight: Float,
    scope: CoroutineScope,
    listState: b_2,
    lazyState: k0_2
) {
    // With no selected date there is no row to scroll to.
    val selectedDate = selection.selectedDate ?: return
    // A month repeats every year, so the year is compared as well.
    if (selectedDate.month != month || selectedDate.year != visibleMonth.year) return

    // One-based row: index 9 gives floor(9/7)+1 = 2. A date missing from days gives index -1,
    // which yields row 0.
    val row = days.indexOfFirst { it.date == selectedDate }
        .let { index -> floor(index / 7f).toInt() + 1 }
        .toFloat()

    val calendarBottomOverlap = overlapHeight
    println("calendarBottomOverlap: $calendarBottomOverlap")
    // dayWidth * row is the distance to the bottom of the selected row, taking each row as
    // dayWidth tall.
    // The scroll runs in scope, and this function returns before it finishes.
    scope.launch { AnimateOffsetCoroutine(dayWidth, dayWidth * row, calendarBottomOverlap, listState, lazyState) }
}
