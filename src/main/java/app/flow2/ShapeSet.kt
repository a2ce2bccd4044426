/*
 * Holds three corner shapes with defaults; toString labels them Shapes rather than ShapeSet.
 */
package app.flow2

import app.shape.CornerShape
import app.shape.cornerShape

data class ShapeSet(
    val small: CornerShape = cornerShape(4),
    val medium: CornerShape = cornerShape(4),
    val large: CornerShape = cornerShape(0),
) {
    override fun toString(): String = "Shapes(small=$small, medium=$medium, large=$large)"
}
