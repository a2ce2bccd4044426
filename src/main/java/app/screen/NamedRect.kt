/*
 * Keeps a labelled integer rectangle in MutableValue state and exposes its edges as a
 * BoundsProvider. Each edge getter reads the current rectangle through getRect and ignores density
 * and layout direction, so later reads see the value from the latest setRect. Equality compares
 * only the rectangles, while hashCode uses only the label.
 */
package app.screen

import state.MutableValue
import state.NeverEqualPolicy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.calendar.draw.CursorUtil

class NamedRect(initialRect: IntBounds, val label: String) : BoundsProvider {
    val state: MutableValue<IntBounds?> = CursorUtil.createState(initialRect, NeverEqualPolicy.INSTANCE)

    override fun getTop(density: Density): Int {
        return getRect().top
    }

    override fun getBottom(density: Density): Int {
        return getRect().bottom
    }

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        return getRect().left
    }

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        return getRect().right
    }

    /**
     * setRect accepts null, but this non-null cast throws while the state holds null, which also
     * affects every edge getter and toString.
     */
    fun getRect(): IntBounds {
        return state.value as IntBounds
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is NamedRect) {
            return false
        }
        return this.getRect() == other.getRect()
    }

    fun setRect(rect: IntBounds?) {
        state.value = rect
    }

    override fun hashCode(): Int {
        return this.label.hashCode()
    }

    /**
     * Produces text such as header(left=0, top=0, right=320, bottom=48).
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(this.label)
        sb.append("(left=")
        sb.append(this.getRect().left)
        sb.append(", top=")
        sb.append(this.getRect().top)
        sb.append(", right=")
        sb.append(this.getRect().right)
        sb.append(", bottom=")
        sb.append(this.getRect().bottom)
        sb.append(')')
        return sb.toString()
    }
}
