/*
 * Replays TimePicker with the state, the three change callbacks, the modifier and the colors
 * captured when the lambda was built. Invoke supplies only the composer, and its changed argument
 * is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class TimePickerComposableLambda(
    val state: TimePickerUiState,
    val onHourChange: Function1<Any?, Unit>,
    val onMinuteChange: Function1<Any?, Unit>,
    val onAmPmChange: Function1<Any?, Unit>,
    val modifier: Modifier,
    val selectedColor: Color,
    val unselectedColor: Color,
    val changedFlags: Int,
    val endFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 of the captured flags is set before they are normalized, while endFlags passes
        // through as is.
        val changed = updateChangedFlags(changedFlags or 1)
        TimePicker(
            state,
            onHourChange,
            onMinuteChange,
            onAmPmChange,
            modifier,
            selectedColor,
            unselectedColor,
            p1,
            changed,
            endFlags
        )
    }
}
