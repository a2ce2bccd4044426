/*
 * A period phase bounded by a start date and an end date.
 */
package app.cycle3

import app.phase.Phase
import java.time.LocalDate

data class Period2(val start: LocalDate, val end: LocalDate) : Phase()
