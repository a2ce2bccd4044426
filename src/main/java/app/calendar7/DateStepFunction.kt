/*
 * Step function for generateSequence: kinds 0 and 2 add one month, and any other kind adds one
 * day.
 */
package app.calendar7

import java.time.LocalDate

class DateStepFunction(private val kind: Int) : (LocalDate) -> LocalDate {
    override fun invoke(date: LocalDate): LocalDate = shift(date)

    fun shift(date: LocalDate): LocalDate = when (kind) {
        // plusMonths clamps the day, so Jan 31 becomes Feb 28 or 29.
        0 -> date.plusMonths(1)
        1 -> date.plusDays(1)
        2 -> date.plusMonths(1)
        else -> date.plusDays(1)
    }

    companion object {
        val MONTHLY = DateStepFunction(0)
        val DAILY = DateStepFunction(1)
        val MONTHLY_ALT = DateStepFunction(2)
        val DAILY_ALT = DateStepFunction(3)
    }
}
