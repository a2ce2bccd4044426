/*
 * Holds every argument of a text field call and replays them in render, where kind chooses between
 * ReminderTextFieldContent and NotificationTextField. Both fields receive the same state, change
 * callback, styling, line limits, keyboard settings and placeholder.
 */
package notification.reminder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import notification.settings.NotificationTextField

// Runs the text field again with the captured arguments when it recomposes.
private class TextFieldWrapper internal constructor(
    private val kind: Int,
    private val state: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> kotlin.Unit,
    private val modifier: Modifier,
    private val textStyle: TextStyle,
    private val color: Color,
    private val minLines: kotlin.Int,
    private val maxLines: kotlin.Int,
    private val keyboardOptions: androidx.compose.foundation.text.KeyboardOptions,
    private val keyboardActions: androidx.compose.foundation.text.KeyboardActions,
    private val placeholder: (@Composable () -> kotlin.Unit)?,
) {
    /**
     * Reads only the captured fields, so each recomposition draws the field with the values fixed
     * when this wrapper was built.
     */
    @Composable
    fun render() {
        // Kind 0 passes the color as textColor to ReminderTextFieldContent. Any other kind passes
        // the state as text and the color as color to NotificationTextField.
        when (kind) {
            0 -> ReminderTextFieldContent(state, onValueChange, modifier = modifier, textStyle = textStyle, textColor = color, minLines = minLines, maxLines = maxLines, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, placeholder = placeholder)
            else -> NotificationTextField(text = state, onValueChange, modifier = modifier, textStyle = textStyle, color = color, minLines = minLines, maxLines = maxLines, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, placeholder = placeholder)
        }
    }
}
