/*
 * A phase that holds a count of days and a start date.
 */
package app.cycle3

import app.phase.Phase
import java.time.LocalDate

data class Delay(val daysCount: Int, val start: LocalDate) : Phase()
