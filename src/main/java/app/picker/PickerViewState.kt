/*
 * Holds the data for a two-column picker: an optional title, the value list for each column and a
 * starting Int for each column.
 */
package app.picker

data class PickerViewState(
	val title: String?,
	val values1: List<Any>,
	val values2: List<Any>,
	val initialValue1: Int,
	val initialValue2: Int
) {
	override fun toString(): String =
		"DoubleNumberPickerDialogViewState(title=$title, values1=$values1, values2=$values2, " +
			"initialValue1=$initialValue1, initialValue2=$initialValue2)"
}
