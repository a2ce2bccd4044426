/*
 * Shows semi-bold, full-width text in the theme's h6 style, with the alignment and extra modifiers
 * from the caller.
 */
package onboarding2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composable

@Composable
fun ScreenTextContent(
    text: String,
    textAlign: TextAlign,
    modifier: Modifier
) {
    val textStyle = MaterialTheme.typography.h6
    // fillMaxWidth is added after the caller's modifier, so textAlign aligns within the whole
    // width.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        fontWeight = FontWeight.SemiBold,
        textAlign = textAlign,
        style = textStyle
    )
}
