/*
 * Wraps a bottom sheet state so one suspend call hides it.
 */
package app.flow3

import androidx.compose.material.ModalBottomSheetState as FeedbackState

class ActionJob(
    private val source: FeedbackState
) {
    suspend fun run() = source.hide()
}
