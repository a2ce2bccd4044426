/*
 * Keeps the full argument list of an outlinedValueField call, including a TextFieldValue and
 * content padding. With this many parameters, the change bits span two words. The first word gets
 * the force bit before updateChangedFlags, while the second is only adjusted. defaultFlags is
 * passed as captured, so defaulted parameters keep their defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * Restart lambda for outlinedValueField. Compose calls it to recompose this scope, and it replays the
 * call with the arguments it captured.
 */
class WheelPickerContent(
    val state: TextFieldValue,
    val onValueChange: Function1<*, *>,
    val modifier: Modifier?,
    val enabled: Boolean,
    val label: String?,
    val shape: Shape?,
    val contentPadding: PaddingValues?,
    val keyboardActions: KeyboardActions?,
    val keyboardOptions: KeyboardOptions?,
    val visualTransformation: VisualTransformation?,
    val trailingIcon: ((Composer, Int) -> Unit)?,
    val onFocusChange: ((Boolean) -> Unit)?,
    val focusRequester: FocusRequester?,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nullable captured arguments are passed on exactly as held, and the incoming changed
        // value is not read; only the stored flag words shape the replayed call.
        outlinedValueField(state, onValueChange, modifier, enabled, label, shape, contentPadding, keyboardActions, keyboardOptions, visualTransformation, trailingIcon, onFocusChange, focusRequester, composer, updateChangedFlags(changedFlags or 1), updateChangedFlags(changedFlags2), defaultFlags)
    }
}
