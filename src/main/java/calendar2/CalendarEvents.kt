package calendar2

import java.time.LocalDate

/*
 * What the calendar view model sends its screen through `monthLayoutEvents` (written from the
 * view model and its handlers, which emit them).
 */

/** The screen closes; [saved] after an edit-only screen saved its periods. */
data class CalendarCloseEvent(val saved: Boolean)

/** The calendar settings open. */
data object OpenSettings

/** A day's log opens for editing (from the day info, at its list [position]). */
data class EditDay(val position: Int?, val source: String, val date: LocalDate)

/** An edit-only screen leaves (or enters) editing. */
data class EditModeEvent(val isEditing: Boolean)

/** The month layout event of an active selected day. */
enum class MonthLayoutEvent { Default }
