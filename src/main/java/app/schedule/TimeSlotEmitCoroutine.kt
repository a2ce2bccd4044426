/*
 * Passes the picker item's key and the chosen time to the callback, then hides the bottom sheet.
 */
package app.schedule

import androidx.compose.material.ModalBottomSheetState as FeedbackState
import app.model3.TimePickerData
import java.time.LocalTime

suspend fun TimeSlotEmitCoroutine(
    selected: (OnTimePickerValueSelected) -> Unit,
    item: TimePickerData,
    value: LocalTime,
    channel: FeedbackState
) {
    selected(OnTimePickerValueSelected(item.key, value))
    channel.hide()
}
