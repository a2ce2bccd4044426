/*
 * Event that carries the picked day's date, filled in by handleAction.
 */
package app.feature.calendar

import java.time.LocalDate

data class Continue(
    val pregnancyFinishDate: LocalDate,
) : DradarioMethod
