/*
 * Pairs a highlight id with the calendar day it was last watched, without a time of day.
 */
package app.data.model

import java.time.LocalDate

class HighlightLastWatched(
    val highlightId: String,
    val lastWatchedDate: LocalDate,
)
