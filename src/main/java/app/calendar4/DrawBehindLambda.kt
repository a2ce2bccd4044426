/*
 * Draws a filled circle centred in the drawing area. When the flag is set, the fill shrinks by 2dp
 * and a 1dp outline ring is stroked at the full radius around it.
 */
package app.calendar4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class DrawBehindLambda(
    private val fillColor: Color,
    private val strokeColor: Color,
    private val todayPaint2: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val isCircle = todayPaint2
            // Example: a 40px square at density 2 gives a radius of 20 when the flag is unset, or
            // 16 when it is set.
            val radius = if (!isCircle) {
                size.minDimension / 2f
            } else {
                size.minDimension / 2f - 2.dp.toPx()
            }
            drawCircle(fillColor, radius)
            if (isCircle) {
                val outlineStrokeWidth = 1.dp.toPx()
                drawCircle(
                    color = strokeColor,
                    style = Stroke(outlineStrokeWidth)
                )
            }
        }
    }
}
