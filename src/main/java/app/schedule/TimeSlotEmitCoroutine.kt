package app.schedule

import app.flow2.FeedbackState
import app.model3.TimePickerData
import java.time.LocalTime

suspend fun TimeSlotEmitCoroutine(
    selected: (OnTimePickerValueSelected) -> Unit,
    item: TimePickerData,
    value: LocalTime,
    channel: FeedbackState
) {
    // Key goes first here and the value second, then waits for idle.
    selected(OnTimePickerValueSelected(item.key, value))
    channel.awaitIdle()
}
