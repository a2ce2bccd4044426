/*
 * Composable content for a value-entry row whose field and optional trailing content sit 4 dp
 * apart and are vertically centered. invoke skips when its flags and the composer allow it.
 * Otherwise it remembers a focus handler that copies each focus change into focusedState and
 * forwards it to onFocusChanged, then emits the row. The field's value, callbacks and options pass
 * straight through to basicValueField.
 */
package app.picker

import androidx.compose.foundation.layout.Arrangement
import app.compose.util.content
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp

class PickerContentLambda(
    private val contentPadding: PaddingValues,
    private val focusRequester: FocusRequester?,
    private val onFocusChanged: (Boolean) -> Unit,
    private val value: TextFieldValue,
    private val onValueChange: Function1<*, *>,
    private val enabled: Boolean,
    private val placeholder: String?,
    private val keyboardActions: KeyboardActions,
    private val visualTransformation: VisualTransformation,
    private val keyboardOptions: KeyboardOptions,
    private val trailingContent: ((Composer, Int) -> Unit)?,
    private val focusedState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // 11 keeps bit 0 and the outer bits of the first three-bit slot. The body is skipped only
        // when that gives 2 and the composer is skipping. With changed 0 the test gives 0, so the
        // body always runs.
        if ((changed and 11) != 2 || !composer.skipping) {
            val verticalAlignment = Alignment.CenterVertically
            val modifier = Modifier.fillMaxWidth(1.0f).padding(contentPadding)
            // The requester is attached only when one is given; otherwise the chain starts from
            // the empty Modifier.
            val focusBase = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier
            composer.startReplaceGroup(-1882720176)
            val focusHandlerChanged = composer.changed(onFocusChanged)
            var handler = composer.rememberedValue()
            // The handler is rebuilt only when onFocusChanged is a different value, so other
            // recompositions keep the same handler instance in the modifier.
            if (focusHandlerChanged || handler == Composer.Empty) {
                val focusHandler: (FocusState) -> Unit = { focusState ->
                    focusedState.value = focusState.isFocused
                    onFocusChanged(focusState.isFocused)
                }
                handler = focusHandler
                composer.updateRememberedValue(handler)
            }
            val face = handler as (FocusState) -> Unit
            composer.endReplaceGroup()
            // The row: the input takes the remaining width, then the optional trailing content.
            composer.content {
                Row(modifier, Arrangement.spacedBy(4.dp), verticalAlignment) {
                    // The focus requester comes first in the chain, then the weight, then a 24 dp
                    // minimum height so an empty field keeps that height, and last the remembered
                    // focus handler.
                    val fieldModifier = focusBase.weight(1.0f).defaultMinSize(minHeight = 24.dp).onFocusChanged(face)
                    basicValueField(
                        value,
                        onValueChange,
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
                    // Trailing content runs inside the row after the field and is called with
                    // changed 0.
                    trailingContent?.invoke(currentComposer, 0)
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
