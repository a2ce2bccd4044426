package pregnancy.view

import app.calendar3.CalendarData
import app.picker.PickerViewState
import java.time.DayOfWeek

/**
 * ViewState representing pregnancy cycle calendar and picker.
 *
 * @property weekStartsOn The first day of the week (e.g., MONDAY)
 * @property calendarData Calendar data for displaying cycle selection
 * @property numberPickerViewState State of the number picker
 * @property canContinue Whether user can proceed to next step
 */
data class ViewState(
  val weekStartsOn: DayOfWeek,
  val calendarData: CalendarData?,
  val numberPickerViewState: PickerViewState,
  val canContinue: Boolean,
)
