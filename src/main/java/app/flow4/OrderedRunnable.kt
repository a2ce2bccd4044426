/*
 * Runs an action plus a focus clear: order 0 clears focus first, and any other value clears it
 * after the action.
 */
package app.flow4

import androidx.compose.ui.focus.FocusManager

internal class OrderedRunnable(
    private val order: Int,
    private val action: () -> Unit,
    private val resource: FocusManager
) : () -> Unit {
    override fun invoke() {
        if (order == 0) {
            resource.clearFocus()
            action()
        } else {
            action()
            resource.clearFocus()
        }
    }
}
