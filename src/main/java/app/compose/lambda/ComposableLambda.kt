@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.text.ValueContent

internal class ComposableLambda(
    private val state: ContextMenuState,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val content: (ContextMenuState) -> Unit,
    private val flags: Int,
    private val extraFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    fun render(composer: Composer, changed: Int) {
        // Both branches make the same call, so kind has no effect on the output.
        when (kind) {
            // The incoming changed value is ignored; the stored flags, with bit 0 set, go through
            // updateChangedFlags.
            0 -> ValueContent(state, onDismiss, modifier, content, composer, updateChangedFlags(flags or 1), extraFlags)
            else -> ValueContent(state, onDismiss, modifier, content, composer, updateChangedFlags(flags or 1), extraFlags)
        }
    }

    /**
     * Forwards to render so this object can be passed wherever a composable lambda is expected.
     */
    override fun invoke(p1: Composer, p2: Int) = render(p1, p2)
}
