/*
 * Maps a date to the following day for the three PLUS_ONE entries, which behave identically, and
 * to its day of the week for DAY_OF_WEEK.
 */
package calendar.screen

import java.time.LocalDate

internal enum class DateMapper(
    private val kind: Int,
) : (LocalDate) -> Any {
    PLUS_ONE_A(kind = 0),
    PLUS_ONE_B(kind = 1),
    PLUS_ONE_C(kind = 2),
    DAY_OF_WEEK(kind = 3);

    override fun invoke(value: LocalDate): Any {
        return when (kind) {
            3 -> value.dayOfWeek
            else -> value.plusDays(1L)
        }
    }
}
