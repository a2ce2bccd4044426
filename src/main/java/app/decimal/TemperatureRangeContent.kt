/*
 * Renders the basal temperature input field for the chosen unit. It shows the valid-range hint as
 * a caption while the field is focused or while the view state flags the input as invalid. It
 * tracks focus in the shared focusedState and forwards edits, focus changes and confirmation to
 * the caller.
 */
package app.decimal

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model2.TemperatureUnit
import symptoms.BbtTrackerViewState
import app.textfield.DateField
import cyvinia.menstruationtracker.fertilityapp.R

@Composable
internal fun TemperatureRangeContent(
    unit: TemperatureUnit,
    range: BbtTrackerViewState,
    focusRequester: FocusRequester,
    onValueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    onPositionChange: (Any) -> Unit,
    onConfirm: () -> Unit,
    colorState: State<Color>,
    focusedState: MutableState<Boolean>,
) {
    // Only the resource id is remembered, keyed on unit, so switching units swaps the range hint.
    val validRangeRes = remember(unit) {
        when (unit) {
            TemperatureUnit.Metric -> R.string.basal_temperature_valid_range_celsius
            TemperatureUnit.Imperial -> R.string.basal_temperature_valid_range_fahrenheit
        }
    }
    // Wrapped in a composable lambda because stringResource must run during composition, and here
    // it runs only when the caption is shown.
    val validRangeText: @Composable () -> Unit = { Text(stringResource(validRangeRes)) }
    val temperatureUnitRes = stringResource(unit.getTemperatureSignRes())
    // Metric input takes at most 2 digits before the separator and Imperial 3.
    val fractionDigits = if (unit == TemperatureUnit.Metric) 2 else 3
    // Reading the State here recomposes this field when the accent color changes.
    val color = colorState.value

    // The valid range is shown while the field is focused or the input is flagged as invalid.
    val caption =
        if (focusedState.value || range.highlightInvalidInput) {
            validRangeText
        } else {
            null
        }
    // Writes focusedState before notifying the caller, so the caption check above sees the new
    // focus on the next recomposition.
    val onFocusChanged = remember(onFocusChange) {
        { focused: Boolean ->
            focusedState.value = focused
            onFocusChange(focused)
        }
    }
    // Clearing sends an empty value and then confirms, so the caller handles it like a submitted
    // entry; animateContentSize animates the height change when the caption appears or disappears.
    DateField(
        value = range.input,
        onValueChange = onValueChange,
        onFocusChanged = onFocusChanged,
        label = temperatureUnitRes,
        maxDigits = fractionDigits,
        modifier = Modifier
            .focusRequester(focusRequester)
            .animateContentSize()
            .padding(horizontal = 24.dp)
            .padding(bottom = 16.dp),
        accentColor = color,
        caption = caption,
        onImeAction = { onConfirm() },
        onClear = {
            onValueChange("")
            onConfirm()
        },
    )
}
