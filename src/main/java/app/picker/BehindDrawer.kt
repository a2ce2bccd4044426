/*
 * Paints a translucent rounded band in the colour scheme's primary colour. The band is 56 dp tall,
 * spans the full width and is centred vertically in the drawing area.
 */
package app.picker

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class BehindDrawer(
    val icon: androidx.compose.material3.ColorScheme,
    val kind: Int,
) : Function1<DrawScope, Unit> {
    fun drawIndicator(drawScope: DrawScope) {
        with(drawScope) {
            val px = 56.dp.toPx()
            // Centres the band vertically: with a 100 px area and a 56 px band, the top sits at 22
            // px. An area shorter than the band gives a negative offset, so the band overflows
            // both edges equally.
            val yOffset = (size.height - px) / 2
            val indicatorSize = 14.dp.toPx()
            drawRoundRect(
                color = icon.primary,
                topLeft = Offset(0.0f, yOffset),
                size = Size(size.width, px),
                cornerRadius = CornerRadius(indicatorSize, indicatorSize),
                alpha = 0.13f,
            )
        }
    }

    override fun invoke(drawScope: DrawScope) {
        drawIndicator(drawScope)
    }
}
