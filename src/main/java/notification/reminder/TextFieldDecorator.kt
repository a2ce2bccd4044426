/*
 * Draws the border and padding around a text field's inner content. While the value is empty, it
 * also shows the placeholder beneath that content. The kind chooses the border shape.
 */
package notification.reminder

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import notification.settings.defaultShape
import notification.settings.textFieldShape

// Decoration box of the text fields: bordered, padded, with the placeholder shown while the text is empty.
private class TextFieldDecorator internal constructor(
    private val kind: Int,
    private val state: TextFieldValue,
    private val placeholder: (@Composable () -> Unit)?,
) {
    @Composable
    fun decorate(innerTextField: @Composable () -> Unit) {
        // Kind 0 uses textFieldShape, and every other kind uses defaultShape.
        val shape = when (kind) {
            0 -> textFieldShape
            else -> defaultShape
        }
        // The border is applied before the padding, so the 12dp by 10dp inset sits inside the
        // 1.5dp outline, whose color follows LocalContentColor.
        Box(
            modifier = Modifier
                .border(width = 1.5.dp, color = LocalContentColor.current, shape = shape)
                .padding(horizontal = 12.dp, vertical = 10.dp),
        ) {
            Box {
                // The placeholder is composed before innerTextField, so the field draws on top of
                // it in the Box. A null placeholder shows nothing.
                if (state.text.isEmpty()) placeholder?.invoke()
                innerTextField()
            }
        }
    }
}
