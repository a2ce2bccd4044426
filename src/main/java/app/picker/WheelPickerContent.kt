@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * Restart lambda for textFieldFrame. Compose calls it to recompose this scope, and it replays the
 * call with the arguments it captured.
 */
class WheelPickerContent(
    val state: V0.H_2,
    val onValueChange: (V0.H_2) -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val label: String,
    val colors: q0.d0_2,
    val shape: B.g0_2,
    val textStyle: J.o0_2,
    val keyboardOptions: J.p0_2,
    val interactionSource: V0.T_2,
    val leadingIcon: ((Composer, Int) -> Unit)?,
    val trailingIcon: (Boolean) -> Unit,
    val flowController: FocusRequester?,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 1 forces the replayed call to recompose. The incoming changed value is never
        // used; only the stored flag words are forwarded.
        ComposeComponents.textFieldFrame(state, onValueChange, modifier, enabled, label, colors, shape, textStyle, keyboardOptions, interactionSource, leadingIcon, trailingIcon, flowController, composer, updateChangedFlags(changedFlags or 1), updateChangedFlags(changedFlags2), defaultFlags)
    }
}
