/*
 * Step function that returns the next calendar day, for generating date sequences.
 */
package app.pills

import java.time.LocalDate

object DayAdvancer : (LocalDate) -> LocalDate {
    override fun invoke(date: LocalDate): LocalDate = date.plusDays(1)
}
