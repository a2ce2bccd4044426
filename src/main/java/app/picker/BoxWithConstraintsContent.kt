package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke

class BoxWithConstraintsContent(
    val sweepFraction: Float,
    val backgroundColor: Long,
    val backgroundStroke: Stroke,
    val progressColor: Long,
    val progressStroke: Stroke,
) : Function3<androidx.compose.foundation.layout.d_2, Composer, Int, Unit> {
    override fun invoke(
        boxScope: androidx.compose.foundation.layout.d_2,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // If the caller gave no bits for boxScope, it is compared here: 4 marks it changed and 2
        // marks it the same.
        if (changed and 14 == 0) {
            dirty = changed or if (composer.changed(boxScope)) 4 else 2
        }
        // Mask 91 keeps the parameter bits. A result of 18 means nothing changed, so the canvas is
        // not rebuilt.
        if (dirty and 91 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val canvasModifier = androidx.compose.foundation.layout.e_2.o(
                androidx.compose.foundation.a_2.n(Modifier, sweepFraction),
                minOf(boxScope.c(), boxScope.b())
            )
            androidx.compose.foundation.a_2.b(
                canvasModifier,
                ArcCanvasDrawer(sweepFraction, backgroundColor, backgroundStroke, progressColor, progressStroke),
                composer,
                0
            )
        }
    }
}
