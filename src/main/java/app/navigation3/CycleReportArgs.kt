/*
 * Holds the report's start date; toString prints it as NavArgs(startDate=...).
 */
package app.navigation3

import java.time.LocalDate

internal data class CycleReportArgs(val startDate: LocalDate) {
    override fun toString() = "NavArgs(startDate=$startDate)"
}
