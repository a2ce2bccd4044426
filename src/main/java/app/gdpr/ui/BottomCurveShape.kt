/*
 * Builds a Compose shape: a rectangle whose bottom edge is a quadratic curve bowing upward toward
 * the middle, with the curve's depth converted from 48dp to pixels on each outline request.
 */
package app.gdpr.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

internal object BottomCurveShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val offsetY = with(density) { 48.dp.toPx() }
        val path = Path().apply {
            reset()

            lineTo(size.width, 0f)
            lineTo(size.width, size.height)
            // The control point sits offsetY above the bottom centre, so the curve's highest point
            // is half that height above the bottom, e.g. 24dp for 48dp.
            quadraticTo(
                x1 = size.width / 2,
                y1 = size.height - offsetY,
                x2 = 0f,
                y2 = size.height,
            )
            lineTo(0f, 0f)
            close()
        }

        return Outline.Generic(path = path)
    }

}
