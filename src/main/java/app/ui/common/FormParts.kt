package app.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.picker.clearableTextField
import app.util3.AppHelpers
import kotlinx.coroutines.flow.Flow
import ui.CollectFlowEffect

/** The clearable text field ([clearableTextField]) across the width, with [placeholder] as its label; the clear
 * button shows while there is text. */
@Composable
fun InputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    enabled: Boolean,
    placeholder: String,
    keyboardActions: KeyboardActions,
    keyboardOptions: KeyboardOptions,
    onClear: () -> Unit,
) = clearableTextField(
    value, onValueChange, value.isNotEmpty(), Modifier.fillMaxWidth(), enabled, placeholder, null, keyboardActions,
    keyboardOptions, null, onClear, null, currentComposer, 0, 0, 0x40 or 0x200 or 0x800,
)

/** Shows each message (a string resource) of [messages] as a toast. */
@Composable
fun MessageHandler(messages: Flow<Int>) {
    val context = LocalContext.current
    CollectFlowEffect(messages) { AppHelpers.showToast(context, it) }
}
