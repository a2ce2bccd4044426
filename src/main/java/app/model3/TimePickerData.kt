/*
 * Gives a title resource id, starting LocalTime and optional enum key for a time picker.
 */
package app.model3

import java.time.LocalTime

data class TimePickerData(
    val titleResId: Int,
    val initialTime: LocalTime,
    val key: Enum<*>?,
)
