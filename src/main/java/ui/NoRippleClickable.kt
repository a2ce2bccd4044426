/*
 * Compose modifier for clicks with no press indication.
 */
package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.runtime.remember

/** A click without the ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // Remembered inside composed, each element keeps its own interaction source across
    // recompositions.
    clickable(remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}
