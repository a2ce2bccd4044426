package calendar.screen

/** The cycle report opens the calendar in edit mode, to log the cycle's period. */
class OpenCalendarInEditModeEvent
