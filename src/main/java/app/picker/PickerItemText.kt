package app.picker

/** Text for an index of the first ([column] 0) or the second value list of [state]. */
class PickerItemText(
	val textFor: (Any?) -> String,
	val state: PickerViewState,
	val column: Int,
) : (Int) -> String {
	override fun invoke(index: Int): String = when (column) {
		// The index must be within the chosen list, or an IndexOutOfBoundsException is thrown. Any
		// column other than 0 reads values2.
		0 -> textFor(state.values1[index])
		else -> textFor(state.values2[index])
	}
}
