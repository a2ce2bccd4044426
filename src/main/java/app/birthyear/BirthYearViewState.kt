/*
 * Holds the picker's list of years and the year to use when none is chosen.
 */
package app.birthyear

data class BirthYearViewState(
    val initialYear: Int,
    val years: List<Int>
)
