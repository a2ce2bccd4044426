/*
 * For kind 0, reports whether a value differs from the holder's current state. Other kinds build a
 * TransitionChild for the holder: index 0 for kind 1, and 1 otherwise.
 */
package app.compose.transition

import app.compose.core.MovableContentScope
import app.content3.TransitionChild
import app.content3.TransitionHolder

class StateChangeLambda(
    private val holder: TransitionHolder,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(ts: Any?): Any = when (kind) {
        0 -> ts != holder.state.value
        else -> {
            // An argument that is not a MovableContentScope throws ClassCastException.
            val mc = ts as MovableContentScope
            if (kind == 1) TransitionChild(holder, 0) else TransitionChild(holder, 1)
        }
    }
}
