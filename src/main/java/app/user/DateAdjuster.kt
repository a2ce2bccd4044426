/*
 * Each constant wraps a lambda that shifts a LocalDate one day back, one day forward or one month
 * forward, and invoking the constant applies it.
 */
package app.user

import java.time.LocalDate

enum class DateAdjuster(
    private val shiftDate: (LocalDate) -> LocalDate
) : (LocalDate) -> LocalDate {

    PREVIOUS_DAY({ it.minusDays(1L) }),
    NEXT_MONTH({ it.plusMonths(1L) }),
    NEXT_DAY({ it.plusDays(1L) }),
    NEXT_MONTH_ALT({ it.plusMonths(1L) }),
    NEXT_DAY_ALT({ it.plusDays(1L) }),
    NEXT_DAY_DEFAULT({ it.plusDays(1L) });

    override fun invoke(date: LocalDate) = shiftDate.invoke(date)
}
