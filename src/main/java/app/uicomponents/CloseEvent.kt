package app.uicomponents

/** Sent once the user closes the pregnancy details screen. */
object CloseEvent
