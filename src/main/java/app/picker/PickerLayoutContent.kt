/*
 * Holds every argument of an outlinedTextField call so that Compose can rerun the call when the
 * scope is invalidated. Only the first flag word gets the force bit before adjustment; the second
 * is adjusted as stored. defaultFlags goes through untouched, so parameters that took their
 * defaults keep them. Nullable captured arguments are passed on exactly as held.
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
 * Restart lambda for outlinedTextField. Its long parameter list needs two flag words, and
 * both are passed through updateChangedFlags.
 */
class PickerLayoutContent(
    val title: String,
    val onValueChange: Function1<*, *>,
    val modifier: Modifier?,
    val enabled: Boolean,
    val label: String?,
    val shape: Shape?,
    val keyboardActions: KeyboardActions?,
    val keyboardOptions: KeyboardOptions?,
    val visualTransformation: VisualTransformation?,
    val trailingIcon: ((Composer, Int) -> Unit)?,
    val onFocusChange: ((Boolean) -> Unit)?,
    val focusRequester: FocusRequester?,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is not read; only the captured flag words decide what the
        // replayed call treats as changed.
        outlinedTextField(title, onValueChange, modifier, enabled, label, shape, keyboardActions, keyboardOptions, visualTransformation, trailingIcon, onFocusChange, focusRequester, composer, updateChangedFlags(changedFlags or 1), updateChangedFlags(changedFlags2), defaultFlags)
    }
}
