/*
 * Builds a new PickerAdapter from two colors converted to ARGB ints, so each call returns a
 * separate adapter.
 */
package app.picker

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class DetailViewModelFactory(
    val initialTime: Color,
    val is24Hour: Color
) : () -> PickerAdapter {
    override fun invoke(): PickerAdapter {
        return PickerAdapter(
            initialTime.toArgb(),
            is24Hour.toArgb()
        )
    }
}
