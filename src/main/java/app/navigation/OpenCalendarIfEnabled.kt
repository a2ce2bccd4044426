/*
 * Emits an OpenCalendar event with default parameters and no origin, but only when the first
 * user-exists value is true.
 */
package app.navigation

import kotlinx.coroutines.flow.first as lastElement
import calendar3.CalendarScreenParams

suspend fun MainViewModel.openCalendarIfEnabled() {
    if (isUserExistsFlowUseCase().lastElement()) {
        notificationFlow.tryEmit(OpenCalendar(CalendarScreenParams(), null))
    }
}
