/*
 * Draws two tracks, each as thick as the canvas height. The first uses color with 1.0, then
 * fillColor uses strokeWidth in that same slot, so the fill paints over the background.
 */
package app.picker

import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasBackgroundDrawer(
    val strokeWidth: Float,
    val color: Long,
    val fillColor: Long,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val stroke = drawScope.size.height
        IndicatorDefaults.drawTrack(drawScope, 1.0f, color, stroke)
        IndicatorDefaults.drawTrack(drawScope, strokeWidth, fillColor, stroke)
    }
}
