package app.decimal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.model2.TemperatureUnit
import symptoms.BbtTrackerViewState

/**
 * The field inside [DecimalField]'s card: [TemperatureRangeContent] over the field's state; each
 * input goes to [onInputChange] as a [TextFieldValue], and [onConfirm] takes the keyboard's done.
 */
internal fun DecimalFieldBody(
    preferredUnits: TemperatureUnit?,
    viewState: BbtTrackerViewState?,
    focusRequester: FocusRequester,
    onInputChange: (Any?) -> Unit,
    onTextInputFocusChanged: (Any?) -> Unit,
    onTextInputPositionUpdate: (Any?) -> Unit,
    onConfirm: () -> Unit,
    colorState: State<Color>,
    focusedState: MutableState<Boolean>,
): @Composable () -> Unit = {
    TemperatureRangeContent(
        preferredUnits ?: TemperatureUnit.Metric,
        viewState ?: BbtTrackerViewState.EMPTY,
        focusRequester,
        { text -> onInputChange(TextFieldValue(text, TextRange(text.length))) },
        onTextInputFocusChanged,
        onTextInputPositionUpdate,
        onConfirm,
        colorState,
        focusedState,
    )
}
