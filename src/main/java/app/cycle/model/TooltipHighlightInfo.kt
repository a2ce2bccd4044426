/*
 * Holds the rectangle and outline shape that mark a tooltip's highlight. equals, hashCode and
 * toString are written by hand over bounds and shape, so two instances with equal rectangles and
 * equal shapes compare equal and hash alike.
 */
package app.cycle.model

import androidx.compose.ui.geometry.Rect as ExpandOrigin
import androidx.compose.ui.graphics.Shape as IconSet
import androidx.compose.ui.graphics.Shape as OutlineShape

class TooltipHighlightInfo(
    val bounds: ExpandOrigin,
    shape: IconSet
) {
    val shape: OutlineShape = shape

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TooltipHighlightInfo) return false

        if (bounds != other.bounds) return false
        if (shape != other.shape) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode()
        // Combines the two hashes with multiplier 31, so equal bounds with different shapes
        // usually hash differently.
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "TooltipHighlightInfo(bounds=$bounds, shape=$shape)"
    }
}
