/*
 * Carries a date and a test-clear flag as navigation arguments, and toString labels them NavArgs.
 */
package app.navigation3

import java.time.LocalDate

data class DateClearArgs(
    val date: LocalDate,
    val isTestClear: Boolean
) {
    override fun toString() = "NavArgs(date=$date, isTestClear=$isTestClear)"
}
