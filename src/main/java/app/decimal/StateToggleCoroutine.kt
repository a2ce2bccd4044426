/*
 * Press handler that sets loadingState true while a finger is down, then calls onSelect with index
 * on release; a cancelled press only clears the flag.
 */
package app.decimal

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class StateToggleCoroutine(
    private val onSelect: (Int) -> Unit,
    private val index: Int,
    private val loadingState: MutableState<Boolean>
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        try {
            loadingState.value = true
            scope.awaitRelease()
            onSelect(index)
        } catch (e: GestureCancellationException) {
            // A cancelled press selects nothing
        } finally {
            // Runs after release, a cancelled gesture, a cancelled coroutine or a throwing
            // onSelect, so the flag never stays true once the press ends.
            loadingState.value = false
        }
    }
}
