/*
 * Shows the bottom sheet while either dialog state asks to be shown, and hides it only when
 * neither does.
 */
package app.schedule

import androidx.compose.material.ModalBottomSheetState as FeedbackState
import app.model3.DialogViewState

suspend fun SyncGateCoroutine(
    primaryState: DialogViewState,
    secondaryState: DialogViewState,
    channel: FeedbackState
) {
    if (primaryState.shouldShow || secondaryState.shouldShow) {
        channel.show()
    } else {
        channel.hide()
    }
}
