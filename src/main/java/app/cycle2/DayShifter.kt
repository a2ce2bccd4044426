/*
 * Steps a date by one day for generateSequence; direction 0 moves forward, any other value moves
 * back, and forward and backward are shared instances.
 */
package app.cycle2

import app.helpers.minusDays
import app.helpers.plusDays
import kotlinx.datetime.LocalDate

internal class DayShifter(private val direction: Int) : (LocalDate) -> LocalDate {
    override fun invoke(date: LocalDate): LocalDate = when (direction) {
        0 -> date.plusDays(1)
        else -> date.minusDays(1)
    }

    companion object {
        val forward = DayShifter(0)
        val backward = DayShifter(1)
    }
}
