/*
 * Wraps a DateSelectionScreenArgs as this destination's single navigation argument.
 */
package app.navigation3

import app.datepicker.DateSelectionScreenArgs

internal data class DateSelectionArgs(val args: DateSelectionScreenArgs) {
    override fun toString() = "NavArgs(args=$args)"
}
