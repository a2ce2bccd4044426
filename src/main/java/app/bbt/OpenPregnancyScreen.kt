/*
 * A value-equal BbtExit holding a date and the isTestClear flag.
 */
package app.bbt

import java.time.LocalDate

internal data class OpenPregnancyScreen(
    val date: LocalDate,
    val isTestClear: Boolean,
) : BbtExit
