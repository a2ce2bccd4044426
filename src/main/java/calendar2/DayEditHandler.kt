/*
 * Handles a request to edit a day: for today or an earlier date it emits an EditDay event with the
 * position, source and date, then launches CalendarLoadCoroutine2 for that date in the view-model
 * scope with the edit-click event name.
 */
package calendar2

import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.launch

import kotlin.Unit

internal class DayEditHandler(
    private val viewModel: CalendarViewModel
) : (LocalDate, String, Int?) -> Unit {
    override fun invoke(date: LocalDate, source: String, position: Int?) {
        // Days in the future cannot be edited.
        if (date <= LocalDate.now()) {
            viewModel.monthLayoutEvents.tryEmit(
                EditDay(
                    position,
                    source,
                    date
                )
            )
            // Starts after the event is emitted; tryEmit does not suspend, so both happen in the
            // same call.
            viewModel.viewModelScope.launch(
                block = CalendarLoadCoroutine2(viewModel, date, "calendar_day_info__edit__click")
            )
        }
    }
}
