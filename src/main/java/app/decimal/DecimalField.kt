package app.decimal

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.compose.util.content
import app.model2.TemperatureUnit
import symptoms.BbtTrackerViewState

/**
 * The basal temperature field of the symptoms list ([TemperatureRangeContent]): each input goes to
 * [onInputChange] as a [TextFieldValue]; the keyboard's done, a lost focus and a clear confirm it.
 * The valid range shows, in the error colour, while the input is flagged invalid.
 */
fun DecimalField(
    viewState: BbtTrackerViewState?,
    preferredUnits: TemperatureUnit?,
    onInputChange: (Any?) -> Unit,
    onTextInputPositionUpdate: (Any?) -> Unit,
    onTextInputFocusChanged: (Any?) -> Unit,
    onConfirmInput: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    composer.content {
        val state = viewState ?: BbtTrackerViewState.EMPTY
        val scheme = MaterialTheme.colorScheme
        val accent = rememberUpdatedState(if (state.highlightInvalidInput) scheme.error else scheme.primary)
        val onText = { text: String -> onInputChange(TextFieldValue(text, TextRange(text.length))) }
        Box(modifier ?: Modifier) {
            TemperatureRangeContent(
                preferredUnits ?: TemperatureUnit.Metric,
                state,
                remember { FocusRequester() },
                onText,
                { focused ->
                    onTextInputFocusChanged(focused)
                    if (!focused) onConfirmInput()
                },
                { onConfirmInput() },
                {
                    onText("")
                    onConfirmInput()
                },
                accent,
                remember { mutableStateOf(false) },
            )
        }
    }
}
