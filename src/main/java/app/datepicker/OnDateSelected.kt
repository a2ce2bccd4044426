/*
 * Action sent when the user picks a date in the picker.
 */
package app.datepicker

import java.time.LocalDate

data class OnDateSelected(val date: LocalDate) : DateField
