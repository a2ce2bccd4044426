/*
 * Wraps a click so that the shared state becomes true before onClick runs. Every kind does these
 * two steps, so the state is already true even if onClick throws.
 */
package app.nps.feedback

import androidx.compose.runtime.MutableState

class StateSetAndInvokeAction(
        private val kind: Int,
        private val onClick: () -> Unit,
        private val state: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        setStateAndInvoke()
    }

    fun setStateAndInvoke() {
        when (kind) {
            0,
            1,
            2 -> {
                val size = cornerRadius
                this.state.value = true
                onClick()
            }
            else -> {
                this.state.value = true
                onClick()
            }
        }
    }
}
