/*
 * Tap action; handleAction forwards its date to selectedDates.
 */
package app.feature.calendar

import java.time.LocalDate

data class OnDateClicked(val date: LocalDate) : Wrapper
