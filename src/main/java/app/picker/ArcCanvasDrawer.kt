/*
 * Draws a ring-shaped progress indicator: first a full background circle, then a progress arc on
 * top of it.
 */
package app.picker

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class ArcCanvasDrawer(
    val sweepFraction: Float,
    val backgroundColor: Long,
    val backgroundStroke: Stroke,
    val progressColor: Long,
    val progressStroke: Stroke,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // Converts the fraction into degrees of a full turn; for example, 0.25 gives 90.
        val sweep = sweepFraction * 360.0f
        AnimatedPulse.drawPulse(drawScope, 0.0f, 360.0f, backgroundColor, backgroundStroke)
        AnimatedPulse.drawPulse(drawScope, 270.0f, sweep, progressColor, progressStroke)
    }
}
