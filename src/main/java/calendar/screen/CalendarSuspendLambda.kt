/*
 * Keeps a modal bottom sheet in step with a dialog state. Each call reads shouldShow once and
 * suspends in the sheet's show or hide call.
 */
package calendar.screen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.model3.DialogViewState

/** Shows or hides the bottom sheet according to the modal state. */
internal class CalendarSuspendLambda(
    private val controller: ModalBottomSheetState,
    private val visibleState: State<DialogViewState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (visibleState.value.shouldShow) {
            controller.show()
        } else {
            controller.hide()
        }
    }
}
