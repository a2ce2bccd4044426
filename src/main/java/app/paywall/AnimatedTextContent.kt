/*
 * Shows the string given to an animated content slot as a single line, cut off with an ellipsis
 * when it overflows.
 */
package app.paywall

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

val AnimatedTextContent: @Composable AnimatedContentScope.(String) -> Unit = { text ->

    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
