/*
 * Pushes a target value and checked flag into a wheel picker and its two mirror states. It does
 * nothing when both states already match the targets.
 */
package app.picker

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui.wheelpicker.WheelPicker

class PickerSyncAction(
    val targetValue: Int,
    val targetChecked: Boolean,
    val items: List<Int>,
    val indexState: MutableIntState,
    val checkedState: MutableState<Boolean>
) : Function1<WheelPicker, Unit> {
    override fun invoke(picker: WheelPicker) {
        if (indexState.intValue == targetValue && targetChecked == checkedState.value) return
        // Maps the value to its position; for example, 15 in [5, 10, 15] gives index 2.
        picker.selectedIndex = items.indexOf(targetValue)
        indexState.intValue = targetValue
        checkedState.value = targetChecked
    }
}
