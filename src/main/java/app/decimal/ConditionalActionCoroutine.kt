/*
 * Pointer-input block that listens for taps only when enabled and an action exists, handing each
 * press to StateToggleCoroutine.
 */
package app.decimal

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class ConditionalActionCoroutine(
    private val enabled: Boolean,
    private val action: ((Int) -> Unit)?,
    private val index: Int,
    private val loadingState: MutableState<Boolean>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // If either check fails the block returns at once, so presses are ignored and loadingState
        // is never set.
        if (enabled && action != null) {
            scope.detectTapGestures(onPress = StateToggleCoroutine(action, index, loadingState))
        }
    }
}
