/*
 * Lays out a single child at the full incoming width and height and pushes it down by part of the
 * leftover vertical space. It measures the child's max intrinsic height and takes the space left
 * below it minus offsetDp. It clamps that to the pixel size of widthFraction read as dp, then
 * places the child at that top offset. The child's max height shrinks by the offset plus offsetDp.
 */
package app.signup

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal class FixedWidthMeasurePolicy(
  private val widthFraction: Float,
  private val offsetDp: Int,
) : MeasurePolicy {

  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints,
  ): MeasureResult {
    // Only the first measurable is used; an empty list throws.
    val measurable = measurables[0]
    val intrinsicHeight = measurable.maxIntrinsicHeight(constraints.maxWidth)
    // Example: maxHeight 800, intrinsic 500, offsetDp 16 and widthFraction 24 at density 2 give
    // free space 300. The offset is min(284, 48) = 48, so the child's max height is 800 - 48 - 16
    // = 736.
    val freeSpace = constraints.maxHeight - intrinsicHeight
    // Shifts the content down by the free vertical space, capped at the given maximum.
    val topOffset = (freeSpace - offsetDp)
        .coerceIn(0, widthFraction.dp.toPx().toInt())
    val placeable =
      measurable.measure(constraints.copy(minHeight = 0, maxHeight = constraints.maxHeight - topOffset - offsetDp))
    return layout(constraints.maxWidth, constraints.maxHeight) {
      placeable.place(0, topOffset)
    }
  }
}
