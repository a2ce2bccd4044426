/*
 * Parcelable arguments for the date picker: title resource, starting date and selectable range.
 */
package app.datepicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

@Parcelize
data class DateSelectionScreenArgs(
    val titleRes: Int,
    val initialDate: LocalDate,
    val maxDate: LocalDate,
    val minDate: LocalDate,
) : Parcelable
