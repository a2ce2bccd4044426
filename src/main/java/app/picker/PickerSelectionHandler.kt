/*
 * Bridges a wheel picker view to Compose state. Each settled index is mapped through values, and
 * the resulting value (not the index) is stored in selectedIndexState and reported to
 * onSelectedChange. After that, the adapter's Int.MIN_VALUE item is pruned.
 */
package app.picker

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.ui.wheelpicker.WheelPicker
import app.ui.wheelpicker.CircularWheelAdapter as WheelPickerAdapter
import app.ui.wheelpicker.OnWheelListener as WheelPickerListener
import app.ui.wheelpicker.WheelView

class PickerSelectionHandler(
    val values: List<Int>,
    val pickerView: WheelPicker,
    val selectedIndexState: MutableIntState,
    val onSelectedChange: State<(Int) -> Unit>
) : WheelPickerListener {
    override fun onValueChanged(picker: WheelView, index: Int) {
        // An index outside values returns early, leaving the state, the callback and the adapter
        // untouched.
        val value = values.getOrNull(index) ?: return
        selectedIndexState.intValue = value
        // Reading .value at call time runs the latest callback, not the one current when the
        // listener was created.
        onSelectedChange.value.invoke(value)

        val adapter = (pickerView.wheelView.recyclerView.adapter as WheelPickerAdapter<*, *>) as PickerAdapter
        // The item marked with Int.MIN_VALUE is dropped once a value is picked
        val highlightIndex = adapter.items.indexOfFirst {
            it.id == Int.MIN_VALUE
        }
        // notifyItemRemoved with the same index lets the list update just that row instead of
        // rebinding everything.
        if (highlightIndex != -1) {
            val remaining = adapter.items.toMutableList()
            remaining.removeAt(highlightIndex)
            adapter.items = remaining
            adapter.notifyItemRemoved(highlightIndex)
        }
    }
}
