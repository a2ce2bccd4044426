package app.textfield

import callbacks.IndexedCallback
import layout.Measurable
import layout.MeasurePolicy
import layout.MeasureResult
import layout.MeasureScope
import layoututil.PlaceableLayouts
import unit.Constraints

/**
 * Index 0 lays out all measurables at the maximum size; any other index measures the first
 * measurable and calls [onOverflow] when its intrinsic height exceeds the maximum height.
 */
class LayoutMeasurePolicy(
    val index: Int,
    val onOverflow: Function0<*>
) : MeasurePolicy {
    override fun measure(
      scope: MeasureScope,
      measurables: List<Measurable>,
      constraints: Long
    ): MeasureResult = when (index) {
        // Index 0 always takes the full maximum width and height, whatever the children measure.
        0 -> scope.layout(
          Constraints.maxWidth(constraints), Constraints.maxHeight(
            constraints
          ), IndexedCallback(measurables, 12, this)
        )
        else -> {
            // Needs at least one measurable; an empty list throws, and all but the first are
            // ignored.
            val measurable = measurables[0]
            // Queried at the maximum width before measuring, so the check uses the height the
            // content would need at full width.
            val intrinsicHeight = measurable.intrinsicHeight(Constraints.maxWidth(constraints))
            val placeable = measurable.measure(constraints)
            // Overflow when the intrinsic height does not fit into the maximum height
            val overflow = intrinsicHeight > Constraints.maxHeight(constraints)
            // Runs on every measure pass that overflows, not only the first.
            if (overflow) onOverflow.invoke()
            PlaceableLayouts.layoutPlaceable(
                placeable, 20, scope, Constraints.maxWidth(constraints), Constraints.maxHeight(constraints)
            )
        }
    }
}
