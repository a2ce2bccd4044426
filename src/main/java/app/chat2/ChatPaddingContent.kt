/*
 * Mode 0 draws a loading placeholder padded by target as PaddingValues; other modes draw a rounded
 * surface on target as a Modifier, both sized by spacing in Dp.
 */
package app.chat2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.course.RoundedSurface

@Composable
fun ChatPaddingContent(
    mode: Int,
    spacing: Float,
    target: Any,
) { when (mode) { 0 -> {
    ChatsLayouts.LoadingPlaceholder(Dp(spacing), target as PaddingValues)
} else -> {
    RoundedSurface(Dp(spacing), target as Modifier)
}
} }
