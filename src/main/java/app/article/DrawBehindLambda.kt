package app.article

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class DrawBehindLambda(
    val color: Color,
    val widthProvider: () -> Float,
    val secondaryColor: Color
) : (DrawScope) -> Unit {
    /**
     * The scrim goes down first. The fill and the bottom line are drawn over it, and both fade
     * with widthProvider() read at draw time.
     */
    override fun invoke(receiver: DrawScope) {
        receiver.drawRect(brush = ScrimBrush)
        receiver.drawRect(
            color = color,
            alpha = widthProvider()
        )
        // This is one dp expressed in pixels, used as a pixel width. At density 2 the stroke is 2
        // px.
        val strokeWidth = with(receiver) { 1.dp.toPx() }
        // The line runs along the bottom edge.
        val startY = receiver.size.height
        receiver.drawLine(
            color = secondaryColor,
            start = Offset(0.0f, startY),
            end = Offset(receiver.size.width, startY),
            strokeWidth = strokeWidth,
            alpha = widthProvider()
        )
    }
}
