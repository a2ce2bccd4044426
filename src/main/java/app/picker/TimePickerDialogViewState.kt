package app.picker

import java.time.LocalTime

data class TimePickerDialogViewState(
    @JvmField val title: String,
    @JvmField val initialValue: LocalTime,
    @JvmField val is24HourFormat: Boolean
)
