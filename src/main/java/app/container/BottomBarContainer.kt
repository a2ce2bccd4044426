package app.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A bar pinned over the bottom of a list, filled with [color] so the list does not show through. */
@Composable
fun BottomBarContainer(
    modifier: Modifier,
    contentAlignment: Alignment,
    color: Color,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier.background(color), contentAlignment = contentAlignment, content = content)
}
