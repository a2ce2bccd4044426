package app.insights

/** What the insights screen reports about its content and daily tips (shown, clicked). */
sealed interface LibraryAction
