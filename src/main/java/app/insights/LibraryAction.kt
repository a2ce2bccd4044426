package app.insights

/** What the insights screen reports about its content and daily tips (shown, clicked) and its scroll; not sealed, as the Java `OnVScroll` is one. */
interface LibraryAction
