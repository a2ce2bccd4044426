package calendar.screen

/** The cycle report closes. */
object CloseScreenEvent
