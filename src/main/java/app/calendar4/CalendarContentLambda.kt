/*
 * Captures every value that monthGrid needs in a class that is itself a composable function value,
 * so the grid can be passed around as content and drawn later with the captured values.
 */
package app.calendar4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import app.calendar3.CalendarDay
import app.calendar3.MonthData
import app.calendar3.SelectionData
import java.time.LocalDate

class CalendarContentLambda(
    private val month: MonthData,
    private val currentMonth: Boolean,
    private val enableSwipe: Boolean,
    private val showWeekdayLabels: Boolean,
    private val monthSwipeThreshold: Float,
    private val onDayClick: (CalendarDay) -> Unit,
    private val onSwipe: (LocalDate) -> Unit,
    private val modifier: Modifier,
    private val specialMarks: List<CalendarDayMarker>?,
    private val singleSelection: SelectionData,
    private val onEmptyClick: (() -> Unit)?,
    private val onTodayPositioned: ((Rect) -> Unit)?,
    private val onMonthChange: (Int) -> Unit,
    private val verticalOffset: Float,
) : @Composable () -> Unit {
    /**
     * Forwards all fourteen captured values to monthGrid by position, so their order here decides
     * which monthGrid parameter each one fills; nothing is recomputed between construction and
     * drawing.
     */
    @Composable
    override fun invoke() {
        monthGrid(
            month,
            currentMonth,
            enableSwipe,
            showWeekdayLabels,
            monthSwipeThreshold,
            onDayClick,
            onSwipe,
            modifier,
            specialMarks,
            singleSelection,
            onEmptyClick,
            onTodayPositioned,
            onMonthChange,
            verticalOffset
        )
    }
}
