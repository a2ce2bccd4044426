/*
 * Maps values to pixel positions and finds the nearest one, optionally in one direction only.
 * Equality and hashing follow the map contents.
 */
package app.ui.textfield

import kotlin.math.abs

class DraggableAnchors<T : (Any)>(val anchors: Map<T, Float>) {

    fun closestAnchor(position: Float): T? {
        return anchors.minByOrNull { abs(position - it.value) }?.key
    }

    /**
     * With A=0 and B=100 at position 40, searching upwards gives B and downwards gives A. Anchors
     * on the wrong side count as infinitely far.
     */
    fun closestAnchor(position: Float, searchUpwards: Boolean): T? {
        return anchors.minByOrNull {
            val distance = if (searchUpwards) it.value - position else position - it.value
            if (distance < 0) Float.POSITIVE_INFINITY else distance
        }?.key
    }

    fun positionOf(value: T): Float {
        return anchors[value] ?: Float.NaN
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DraggableAnchors<*>) return false
        return anchors == other.anchors
    }

    override fun hashCode(): Int = anchors.hashCode() * 31

    override fun toString(): String = "MapDraggableAnchors($anchors)"
}
