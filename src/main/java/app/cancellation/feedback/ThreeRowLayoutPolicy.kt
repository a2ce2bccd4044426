/*
 * Lays out exactly three children in a column. The top and bottom rows get fixed heights equal to
 * their intrinsic heights at full width. The middle row gets a fixed height, and it sits after a
 * gap below the top row. When the column doesn't fit, the gap shrinks first and then the middle
 * row.
 */
package app.cancellation.feedback

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class ThreeRowLayoutPolicy(
    private val gapPx: Int,
    private val offsetPx: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Any other child count throws IllegalArgumentException.
        require(measurables.size == 3)
        val first = measurables[0]
        val second = measurables[1]
        val third = measurables[2]
        var illustrationPx = IllustrationSize.roundToPx()
        val buttonHeightPx = ButtonHeight.roundToPx()
        val largeGap = LargeSpacing.roundToPx()
        val smallGap = SmallSpacing.roundToPx()
        // The larger inset is kept free below the bottom row, because placement starts at y 0.
        val topInset = maxOf(gapPx, offsetPx)
        val availableHeight = constraints.maxHeight - topInset
        val topHeight = first.maxIntrinsicHeight(constraints.maxWidth)
        val bottomHeight = third.maxIntrinsicHeight(constraints.maxWidth)
        var gap = largeGap
        val topMeasure = first.measure(constraints.copy(minHeight = topHeight, maxHeight = topHeight))
        val bottomMeasure = third.measure(constraints.copy(minHeight = bottomHeight, maxHeight = bottomHeight))
        // When the rows don't fit, shrink the gap first and then the middle row.
        if (gap + topHeight + illustrationPx + bottomHeight > availableHeight) {
            // Example: maxHeight 1000, inset 40, top 300, bottom 200, illustration 500 and gaps of
            // 16 to 64 give a remaining of -40, so the gap falls to 16.
            val remaining = constraints.maxHeight - topInset - topHeight - illustrationPx - bottomHeight
            gap = remaining.coerceIn(smallGap, largeGap)
        }
        if (gap + topHeight + illustrationPx + bottomHeight > availableHeight) {
            val remaining = constraints.maxHeight - topInset - topHeight - gap - bottomHeight
            // In the example the column is still too tall, and remaining is 444, so the middle row
            // becomes 444. coerceIn needs the button height to be no larger than the original
            // illustration size, or it throws.
            illustrationPx = remaining.coerceIn(buttonHeightPx, illustrationPx)
        }
        val middleMeasure = second.measure(Constraints(0, constraints.maxWidth, illustrationPx, illustrationPx))
        // Pins the bottom row just above the inset, but moves it lower rather than overlap the
        // middle row. In the example both sides are 760.
        val bottomY = maxOf(topHeight + gap + illustrationPx, constraints.maxHeight - topInset - bottomMeasure.height)
        return layout(constraints.maxWidth, constraints.maxHeight) {
            topMeasure.placeRelative(0, 0)
            middleMeasure.placeRelative(0, topMeasure.height + gap)
            bottomMeasure.placeRelative(0, bottomY)
        }
    }
}
