/*
 * Passes the picked number and the picker item's key to the callback, then hides the bottom sheet.
 */
package app.schedule

import androidx.compose.material.ModalBottomSheetState as FeedbackState
import app.model3.NumberPickerData

suspend fun EmitEventCoroutine(
    selected: (OnNumberPickerValueSelected) -> Unit,
    item: NumberPickerData,
    value: Int,
    channel: FeedbackState
) {
    selected(OnNumberPickerValueSelected(value, item.key))
    channel.hide()
}
