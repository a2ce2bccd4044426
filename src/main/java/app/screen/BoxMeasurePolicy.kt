/*
 * Measures a box-style layout whose children share one area and are positioned using an Alignment.
 * The box size comes from the minimum constraints and the children not marked fixed through
 * DayItem parent data. Fixed children are then measured to exactly that size, so they fill the box
 * without making it larger. The placeables, the box size and this policy are passed to the
 * placement object given to MeasureScope.layout.
 */
package app.screen

import androidx.compose.ui.Alignment
import checks.Preconditions
import constraints.ConstraintsFactory
import kotlin.jvm.internal.I_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import unit.ConstraintsKt

class BoxMeasurePolicy(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean
) : MeasurePolicy {

    override fun measure(nodeCoordinator: MeasureScope, l: List<Measurable>, constraints: Long): MeasureResult {
        if (l.isEmpty()) {
            // With no children the box takes exactly the minimum width and height, so a minimum of
            // 0x0 gives a 0x0 box.
            return MeasureScope.layout(nodeCoordinator, ConstraintsKt.minWidth(constraints), ConstraintsKt.minHeight(constraints), CalendarViewModel2.emptyLayout)
        }

        // Unless the minimum constraints are propagated, only the minimum width and height are reset
        val childConstraints = if (propagateMinConstraints) constraints else ConstraintsKt.copy(constraints, 0, 0, 0, 0, 10)

        if (l.size == 1) {
            val measurable = l[0]
            val parentData = measurable.getParentData() as? DayItem
            val width: Int
            val height: Int
            val placeable: Placeable
            // A single fixed child gets min equal to max in both axes, so a minimum of 120x48
            // measures it at exactly 120x48 and the box is also 120x48.
            if (parentData != null && parentData.fixed) {
                width = ConstraintsKt.minWidth(constraints)
                height = ConstraintsKt.minHeight(constraints)
                val fixedWidth = ConstraintsKt.minWidth(constraints)
                val fixedHeight = ConstraintsKt.minHeight(constraints)
                // Exact-size constraints need non-negative sizes, so a negative minimum goes to
                // Preconditions.throwIllegalArgument before any measuring.
                if (fixedWidth < 0 || fixedHeight < 0) {
                    Preconditions.throwIllegalArgument("width(" + fixedWidth + ") and height(" + fixedHeight + ") must be >= 0")
                }
                placeable = measurable.measure(ConstraintsFactory.create(fixedWidth, fixedWidth, fixedHeight, fixedHeight))
            } else {
                // The box grows to fit the child but never shrinks below the minimum: a 100x0
                // minimum and a 60x40 child give a 100x40 box.
                placeable = measurable.measure(childConstraints)
                width = maxOf(ConstraintsKt.minWidth(constraints), placeable.width)
                height = maxOf(ConstraintsKt.minHeight(constraints), placeable.height)
            }
            return MeasureScope.layout(nodeCoordinator, width, height, SinglePlaceBlock(placeable, measurable, nodeCoordinator, width, height, this))
        }

        // Slots for fixed children stay null until the second pass, and the running width and
        // height start at the minimum constraints.
        val placeables = arrayOfNulls<Placeable>(l.size)
        val maxWidth = I_2(0)
        maxWidth.a = ConstraintsKt.minWidth(constraints)
        val maxHeight = I_2(0)
        maxHeight.a = ConstraintsKt.minHeight(constraints)
        var needsSpan = false

        for (i in l.indices) {
            val measurable = l[i]
            val itemData = measurable.getParentData() as? DayItem

            if (itemData != null && itemData.fixed) {
                needsSpan = true
            } else {
                val placeable = measurable.measure(childConstraints)
                placeables[i] = placeable
                maxWidth.a = maxOf(maxWidth.a, placeable.width)
                maxHeight.a = maxOf(maxHeight.a, placeable.height)
            }
        }

        if (needsSpan) {
            // Children that fill the box are measured against the size of the other children
            val width = maxWidth.a
            // An unbounded maximum (Int.MAX_VALUE) cannot also be a minimum, so that axis falls
            // back to a minimum of 0. Otherwise min equals max: children of 100x40 and 60x80 give
            // a 100x80 box, and each fixed child is measured at exactly 100x80. If every child is
            // fixed, the span is just the minimum constraints.
            val minWidth = if (width != Int.MAX_VALUE) width else 0
            val height = maxHeight.a
            val spanConstraints = ConstraintsFactory.of(minWidth, width, if (height != Int.MAX_VALUE) height else 0, height)
            for (i in l.indices) {
                val measurable = l[i]
                val itemData = measurable.getParentData() as? DayItem
                if (itemData != null && itemData.fixed) {
                    placeables[i] = measurable.measure(spanConstraints)
                }
            }
        }

        return MeasureScope.layout(nodeCoordinator, maxWidth.a, maxHeight.a, UiLambda(placeables, l, nodeCoordinator, maxWidth, maxHeight, this, 0))
    }

    /**
     * Equal only when alignment and propagateMinConstraints both match; hashCode mixes the same
     * two values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxMeasurePolicy) return false
        if (alignment != other.alignment) return false
        return propagateMinConstraints == other.propagateMinConstraints
    }

    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + propagateMinConstraints.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoxMeasurePolicy(alignment=$alignment, propagateMinConstraints=$propagateMinConstraints)"
    }
}
