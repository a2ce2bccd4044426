/*
 * Draws a layered badge: a filled circle with an optional 2 dp ring, scaled by alpha; then the
 * node's own content, scaled by secondaryAlpha; then painter at offset, scaled about its own
 * center by scale. Each State is read inside the draw pass, so every frame uses the current
 * values.
 */
package app.decimal

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class AlphaDrawWithContent(
    private val alpha: State<Float>,
    private val secondaryAlpha: State<Float>,
    private val strokeWidth: Dp,
    private val offset: Offset,
    private val color: Color,
    private val shouldDrawOverlay: Boolean,
    private val overlayColor: Color,
    private val scale: State<Float>,
    private val painter: Painter
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        val alphaValue = alpha.value
        // Scales about the draw area's center, so an alpha of 0.5 draws the circle at half size,
        // still centered.
        drawScope.scale(alphaValue, alphaValue) {
            drawCircle(color)
            if (shouldDrawOverlay) {
                drawCircle(overlayColor, style = Stroke(width = 2.dp.toPx()))
            }
        }
        val secondaryValue = secondaryAlpha.value
        drawScope.scale(secondaryValue, secondaryValue) {
            drawScope.drawContent()
        }
        // strokeWidth sets the icon's side length; 24 dp at density 2 gives 48 px, so the pivot is
        // (24, 24).
        val iconSize = with(drawScope) { strokeWidth.toPx() }
        val halfSize = iconSize / 2.0f
        drawScope.translate(offset.x, offset.y) {
            val scaleValue = scale.value
            // Scale the painter around its own center
            this.scale(scaleValue, scaleValue, Offset(halfSize, halfSize)) {
                with(painter) {
                    // The same scale value also sets opacity, so the icon fades as it shrinks.
                    draw(Size(iconSize, iconSize), alpha = scale.value)
                }
            }
        }
    }
}
