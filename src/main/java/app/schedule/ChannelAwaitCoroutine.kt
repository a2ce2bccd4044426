/*
 * Hides the given bottom sheet, suspending while the hide runs.
 */
package app.schedule

import androidx.compose.material.ModalBottomSheetState as FeedbackState

suspend fun ChannelAwaitCoroutine(channel: FeedbackState) {
    channel.hide()
}
