/*
 * Captures nine values and draws them by calling calendarMonths, in a class that is itself a
 * composable function value.
 */
package app.calendar4

import androidx.compose.runtime.Composable
import app.calendar3.MonthData
import app.calendar3.QuarterData
import app.calendar3.SelectionData

class CalendarHeaderLambda(
    private val year: QuarterData,
    private val onMonthClick: SelectionData,
    private val showYearPicker: Boolean,
    private val onYearSelect: Float,
    private val onOpenYearPicker: (MonthData) -> Unit,
    private val onCloseYearPicker: (MonthData) -> Unit,
    private val onConfirm: () -> Unit,
    private val onDismiss: Int?,
    private val onResetSelection: (MonthData) -> Unit,
) : @Composable () -> Unit {
    /**
     * Passes the nine captured values by position, so calendarMonths binds each one by its order
     * here, not by these field names.
     */
    @Composable
    override fun invoke() {
        calendarMonths(
            year,
            onMonthClick,
            showYearPicker,
            onYearSelect,
            onOpenYearPicker,
            onCloseYearPicker,
            onConfirm,
            onDismiss,
            onResetSelection
        )
    }
}
