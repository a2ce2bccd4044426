@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * Restart lambda for labeledTextFieldString. Its long parameter list needs two flag words, and
 * both are passed through updateChangedFlags.
 */
class PickerLayoutContent(
    val title: String,
    val onValueChange: (String) -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val label: String,
    val shape: q0.d0_2,
    val textStyle: J.o0_2,
    val keyboardOptions: J.p0_2,
    val interactionSource: V0.T_2,
    val leadingIcon: ((Composer, Int) -> Unit)?,
    val selection: (Boolean) -> Unit,
    val flowController: FocusRequester?,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the first flag word gets the force bit (or 1). The second is forwarded as stored.
        ComposeComponents.labeledTextFieldString(title, onValueChange, modifier, enabled, label, shape, textStyle, keyboardOptions, interactionSource, leadingIcon, selection, flowController, composer, updateChangedFlags(changedFlags or 1), updateChangedFlags(changedFlags2), defaultFlags)
    }
}
