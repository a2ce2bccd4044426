/*
 * Holds a fixed glow color and a PaddingValues built with no arguments, which is zero on every
 * side. Since neither value can vary, any two instances are equal and share a hash code.
 */
package app.layout2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

class OverscrollConfiguration {
    /**
     * The color of the glow.
     */
    val glowColor: Color = Color(0xFF666666)

    /**
     * Padding values applied when drawing the overscroll effect.
     */
    val drawPadding: PaddingValues = PaddingValues()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as OverscrollConfiguration
        if (glowColor != other.glowColor) return false
        if (drawPadding != other.drawPadding) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, using the multiplier 31, so equal
        // objects hash alike.
        var result = glowColor.hashCode()
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    override fun toString(): String =
        "OverscrollConfiguration(glowColor=$glowColor, drawPadding=$drawPadding)"
}
