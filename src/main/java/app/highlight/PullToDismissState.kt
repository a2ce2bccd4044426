/*
 * Dialog state that also remembers the highlight source to show; show stores the source and delay
 * flag before animating to Expanded.
 */
package app.highlight

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import app.picker.PickerDialogState
import app.picker.ExpandState as PullToDismissValue

@OptIn(ExperimentalMaterialApi::class)
class PullToDismissState(
    initialValue: PullToDismissValue,
    initialHighlight: DataSource?,
) : PickerDialogState(initialValue) {

    /**
     * neverEqualPolicy notifies readers even when an equal source is assigned again.
     */
    val selectedHighlight = mutableStateOf(initialHighlight, neverEqualPolicy())

    suspend fun show(highlight: DataSource?, delay: Boolean) {
        selectedHighlight.value = highlight
        delayed.value = delay
        animateTo(PullToDismissValue.Expanded)
    }
}
