package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * material3's selectable Surface: the minimum interactive size comes before the border and click
 * handling, so both cover the enlarged touch target; the container takes its tonal colour at
 * [strokeWidth] and a shadow of [cornerSize].
 */
@Composable
fun SelectableChoiceContent(modifier: Modifier, containerStyle: Shape, containerColor: Long, strokeWidth: Float, border: BorderStroke?, selected: Boolean, containerState: MutableInteractionSource, enabled: Boolean, onClick: () -> Unit, cornerSize: Dp, content: @Composable () -> Unit) {
    Surface(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = containerStyle,
        color = Color(containerColor.toULong()),
        tonalElevation = strokeWidth.dp,
        shadowElevation = cornerSize,
        border = border,
        interactionSource = containerState,
        content = content,
    )
}
