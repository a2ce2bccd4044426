/*
 * Draws a composable's own content and then, when enabled and the user has no dradario, a vertical
 * dashed line at lineX on top of it. As a (ContentDrawScope) -> Unit, an instance can be passed
 * wherever Compose takes a content-drawing lambda, such as drawWithContent.
 */
package app.cycle3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class DashedLineDrawScope(
    private val showDashedLine: Boolean,
    private val viewState: CyclesHistoryReportViewState,
    private val lineX: Dp
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            // Content is drawn first, so the line paints over it rather than under it.
            drawContent()
            // Users with dradario never see the line, even when showDashedLine is true.
            if (showDashedLine && !viewState.userHasDradario) {
                // Dashes are 4 dp long with 2 dp gaps, and phase 0 starts the pattern with a dash
                // at the top end.
                val pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 2.dp.toPx()), 0f)
                val x = lineX.toPx()
                // The line runs from 20 dp below the top down to the bottom edge, 1 dp wide with
                // round caps.
                drawLine(
                    color = Color(0xFFD1D1E7),
                    start = Offset(x, 20.dp.toPx()),
                    end = Offset(x, size.height),
                    strokeWidth = 1.dp.toPx(),
                    cap = StrokeCap.Round,
                    pathEffect = pathEffect
                )
            }
        }
    }
}
