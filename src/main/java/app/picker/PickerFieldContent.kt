/*
 * Lays out a picker's editable field as a full-width padded row: a text field that fills the
 * remaining width, followed by an optional trailing icon. Focus changes from the field are written
 * into state and forwarded to onValueChange. This happens through a listener that the composer
 * remembers, so the same listener instance survives recompositions until the callback changes. The
 * optional FocusRequester is attached first in the field's modifier chain, so callers can move
 * focus to the field.
 */
package app.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.currentComposer
import app.compose.util.content
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

class PickerFieldContent(
    val selection: FocusRequester?,
    val onValueChange: (Boolean) -> Unit,
    val label: String,
    val onFocusChange: (String) -> Unit,
    val enabled: Boolean,
    val placeholder: String?,
    val keyboardActions: KeyboardActions,
    val visualTransformation: VisualTransformation,
    val keyboardOptions: KeyboardOptions,
    val trailingIcon: ((Composer, Int) -> Unit)?,
    val state: MutableState<Boolean>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // This is the standard restartable check: when the caller's bits say nothing changed and
        // the composer may skip, the previous output is reused.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val verticalAlignment = Alignment.CenterVertically
            val rowModifier = Modifier.fillMaxWidth(1.0f).padding(12.dp, 10.dp, 18.dp, 10.dp)
            val focusBase = if (selection != null) {
                Modifier.focusRequester(selection)
            } else {
                Modifier
            }
            // A replace group keyed by this constant keeps the remembered listener in a stable
            // slot.
            composer.startReplaceGroup(-1882717836)
            val callbackChanged = composer.changed(onValueChange)
            var focusListener = composer.rememberedValue()
            // The listener is rebuilt only on first composition (Empty) or when onValueChange
            // changed. Otherwise the remembered one is reused, so onFocusChanged receives the same
            // instance.
            if (callbackChanged || focusListener === Composer.Empty) {
                focusListener = { focusState: FocusState ->
                    state.value = focusState.isFocused
                    onValueChange(focusState.isFocused)
                }
                composer.updateRememberedValue(focusListener)
            }
            val onFocusEvent = focusListener as (FocusState) -> Unit
            composer.endReplaceGroup()
            // The row: the field takes the remaining width, then the optional trailing icon.
            composer.content {
                Row(rowModifier, Arrangement.spacedBy(4.dp), verticalAlignment) {
                    // focusBase comes before weight so the requester sits on the field itself.
                    // defaultMinSize gives the field at least 24 dp of height unless the incoming
                    // constraints already set a minimum.
                    val fieldModifier = focusBase.weight(1.0f).defaultMinSize(minHeight = 24.0f.dp).onFocusChanged(onFocusEvent)
                    basicTextField(
                        label,
                        onFocusChange,
                        fieldModifier,
                        enabled,
                        placeholder,
                        keyboardActions,
                        visualTransformation,
                        keyboardOptions,
                        currentComposer,
                        0,
                        0
                    )
                    trailingIcon?.invoke(currentComposer, 0)
                }
            }
        }
    }
}
