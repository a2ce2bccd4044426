package app.payment.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// Custom shape class that creates a curved bottom
object CurvedBottomShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // A quadratic curve only reaches halfway to its control point. A 24dp control depth
        // therefore lifts the bottom centre 12dp above the corners.
        val curveDepth = with(density) { 24.dp.toPx() }
        val path = Path().apply {
            val width = size.width
            val height = size.height

            // With no moveTo, the path starts at the top-left corner (0, 0).
            reset()

            // Top edge (straight)
            lineTo(width, 0f)

            // Right edge (straight)
            lineTo(width, height)

            // Bottom edge bulging upwards, control point in the middle
            quadraticBezierTo(
                width / 2, height - curveDepth,
                0f, height
            )

            // Left edge (straight)
            lineTo(0f, 0f)

            close()
        }
        return Outline.Generic(path)
    }
}
