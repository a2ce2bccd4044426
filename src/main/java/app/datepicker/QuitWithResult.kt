/*
 * Event that closes the picker and returns the chosen date.
 */
package app.datepicker

import java.time.LocalDate

data class QuitWithResult(val date: LocalDate) : ComposerUpdaterHelper
