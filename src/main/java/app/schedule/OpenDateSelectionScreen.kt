/*
 * Settings action that opens date selection with the given arguments.
 */
package app.schedule

import app.datepicker.DateSelectionScreenArgs

data class OpenDateSelectionScreen(val args: DateSelectionScreenArgs) : SettingsAction
