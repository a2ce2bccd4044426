/*
 * Adapts a State holding a callback or an offset into a one-argument function. It reads
 * state.value on each call, so the latest stored value is used.
 */
package app.picker

import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.layout.boundsInWindow

class StateCallbackFunction(
    val state: State<*>,
    val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // Kind 0 converts a Number to Int and kind 1 expects a Boolean. Kind 2 returns the stored
        // offset without using p1, and any other kind forwards the window bounds of the given
        // layout coordinates.
        when (kind) {
            0 -> {
                val intValue = (p1 as Number).toInt()
                (state.value as Function1<Int, Unit>).invoke(intValue)
                return Unit
            }
            1 -> {
                (state.value as Function1<Boolean, Unit>).invoke(p1 as Boolean)
                return Unit
            }
            2 -> {
                return state.value as IntOffset
            }
            else -> {
                (state.value as Function1<Any?, Unit>).invoke(
                    (p1 as androidx.compose.ui.layout.LayoutCoordinates).boundsInWindow()
                )
                return Unit
            }
        }
    }
}
