/*
 * Draws the decoration around a text field: a border, inset content holding the inner text field,
 * and an optional clear icon at the end. An instance is invoked as a composable with the field's
 * inner text composable. The placeholder string decides what shows: when it is empty the label is
 * drawn as a hint, and when it is not empty a clear icon appears whose tap calls onQueryChange
 * with an empty string.
 */
package app.nps.feedback

import androidx.compose.runtime.MutableState as n0_2
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.placeholderColor
import androidx.compose.foundation.Image as IconImage
import cyvinia.menstruationtracker.fertilityapp.R

internal class SearchFieldContent(
    private val backgroundColor: Color,
    private val isFocused: n0_2<Boolean>,
    private val placeholder: String,
    private val onQueryChange: (String) -> Unit,
    private val textStyle: TextStyle,
    private val label: String
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Despite its name this holds the border width in dp: 1.5 while focused, 1 otherwise,
        // drawn in backgroundColor.
        val borderColor = if (isFocused.value) 1.5f else 1f
        Box(
            modifier = Modifier
                .border(borderColor.dp, backgroundColor, cornerRadius)
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            // Leaves room at the end for the clear icon
            Box(modifier = Modifier.padding(end = 24.dp)) {
                // The hint is drawn first so the inner field composed after it sits on top; its
                // color comes from placeholderColor applied to textStyle.
                if (placeholder.isEmpty()) {
                    BasicText(
                        text = label,
                        modifier = Modifier.fillMaxSize(),
                        style = textStyle.copy(color = placeholderColor(textStyle))
                    )
                }
                innerTextField()
            }
            // Shown in exactly the opposite case from the hint, so hint and clear icon never
            // appear together.
            if (placeholder.isNotEmpty()) {
                // remember keeps one interaction source across recompositions, and indication null
                // means a tap shows no visual feedback.
                val interactionSource = remember { MutableInteractionSource() }
                IconImage(
                    painter = painterResource(R.drawable.ic_close),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onQueryChange("") }
                        ),
                    contentDescription = "Clear"
                )
            }
        }
    }
}
