/*
 * Content lambda for a constraint-aware box. It places a square Canvas, sized to the smaller of
 * the maximum width and height, and draws the ring indicator through ArcCanvasDrawer. It follows
 * Compose's restartable pattern: it derives change bits for the scope and skips when nothing
 * changed.
 */
package app.picker

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composer
import app.compose.util.content
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke

class BoxWithConstraintsContent(
    val sweepFraction: Float,
    val backgroundColor: Long,
    val backgroundStroke: Stroke,
    val progressColor: Long,
    val progressStroke: Stroke,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(
        boxScope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When the caller left the scope's bits unknown, the composer decides whether they mark it
        // changed (4) or unchanged (2).
        if (changed and 14 == 0) {
            dirty = changed or if (composer.changed(boxScope)) 4 else 2
        }
        if (dirty and 91 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val canvasModifier = Modifier.progressSemantics(sweepFraction).size(
                minOf(boxScope.maxWidth, boxScope.maxHeight)
            )
            composer.content {
                Canvas(
                    canvasModifier,
                    ArcCanvasDrawer(sweepFraction, backgroundColor, backgroundStroke, progressColor, progressStroke)
                )
            }
        }
    }
}
