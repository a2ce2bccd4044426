package app.ui.widgets

/** What a two-wheel picker shows: its title, the values of each wheel and the values picked first. */
data class WheelPickerData(
    val title: String,
    val firstValues: List<Int>,
    val secondValues: List<Int>,
    val firstSelected: Int,
    val secondSelected: Int,
)
