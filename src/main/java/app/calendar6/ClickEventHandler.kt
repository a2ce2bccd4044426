/*
 * Maps UI events to analytics calls on the view model. Calendar opens, symptom-screen opens and
 * settings opens each log an event, and every other event is ignored.
 */
package app.calendar6

import app.navigation.OpenCalendar
import calendar2.OpenSettings
import app.mainscreen.OpenSymptomsScreen

class ClickEventHandler(
    private val viewModel: HomeCalendarViewModel,
) {

    suspend fun handle(event: Any) {
        when (event) {
            is OpenCalendar -> {
                // Opening in edit mode only is logged as logging a period. Any other open is
                // logged as expanding the calendar.
                val type = if (event.calendarParams.editModeOnly) {
                    "hs__log_period__click"
                } else {
                    "hs__calendar_expand__click"
                }
                viewModel.logEvent(type)
            }
            is OpenSymptomsScreen -> {
                // Symptom-screen opens that come from the future popup are not logged here.
                if (!event.fromFuturePopup) {
                    viewModel.logSymptomsClick(event.date)
                }
            }
            OpenSettings -> {
                viewModel.analyticsManager.trackEvent("hs__setting__click", null)
            }
            else -> Unit
        }
    }

}
