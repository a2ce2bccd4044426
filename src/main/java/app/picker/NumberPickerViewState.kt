package app.picker

/**
 * View state of a single-column number picker: the value it shows selected among [values].
 */
data class NumberPickerViewState(val selectedValue: Int, val values: List<Int>)
