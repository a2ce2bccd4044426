/*
 * Shows a title as one full-width, centered, 20 sp semi-bold Text, used as content inside an
 * AnimatedContent transition.
 */
package app.decimal

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
public fun AnimatedContentScope.titleContent(targetTitle: String) {
    val mediumText = 20.sp
    // Full width lets TextAlign.Center center the title across the container, not just within its
    // own text width.
    Text(
        text = targetTitle,
        modifier = Modifier.fillMaxWidth(1.0f),
        fontSize = mediumText,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    )
}
