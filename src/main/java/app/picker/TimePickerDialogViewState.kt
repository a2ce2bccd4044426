package app.picker

import java.time.LocalTime

data class TimePickerDialogViewState(
    @JvmField val title: String,
    @JvmField val initialValue: LocalTime,
    @JvmField val is24HourFormat: Boolean
)

/** The name that the time picker's callers use for its view state. */
typealias TimePickerViewState = TimePickerDialogViewState
