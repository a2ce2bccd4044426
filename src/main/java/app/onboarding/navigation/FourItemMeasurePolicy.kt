/*
 * Measures four children by position: the close button, bike item and last item are pinned to
 * their max intrinsic heights at full width, then the illustration gets a fixed height fitted into
 * what remains. The chosen spacing is passed to LayoutPlacer through a shared IntRef, and the
 * layout always fills the maximum width and height.
 */
package app.onboarding.navigation

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

/**
 * Stacks four children vertically; spacing and then the illustration size shrink when the height is too small.
 */
object FourItemMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Children map to slots by index, so their order matters; any other count throws
        // IllegalArgumentException.
        require(measurables.size == 4)
        val closeButton = measurables[0]
        val clappingHand = measurables[1]
        val manWithBike = measurables[2]
        val clappingMan = measurables[3]
        var illustrationSizePx = illustrationSize.roundToPx()
        val spacingLargePx = spacingLarge.roundToPx()
        val spacingSmallPx = spacingSmall.roundToPx()
        val closeButtonHeight = closeButton.maxIntrinsicHeight(constraints.maxWidth)
        val clappingManHeight = clappingMan.maxIntrinsicHeight(constraints.maxWidth)
        val manWithBikeHeight = manWithBike.maxIntrinsicHeight(constraints.maxWidth)
        val spacing = Ref.IntRef()
        spacing.element = spacingLargePx
        val closeButtonPlaceable = closeButton.measure(
            constraints.copy(minHeight = closeButtonHeight, maxHeight = closeButtonHeight)
        )
        val clappingManPlaceable = clappingMan.measure(
            constraints.copy(minHeight = clappingManHeight, maxHeight = clappingManHeight)
        )
        val manWithBikePlaceable = manWithBike.measure(
            constraints.copy(minHeight = manWithBikeHeight, maxHeight = manWithBikeHeight)
        )
        val contentHeight = closeButtonHeight + clappingManHeight + manWithBikeHeight + illustrationSizePx
        // First fallback: split the leftover height evenly over the two gaps, clamped to the small
        // and large spacing; e.g. maxHeight 800, content 740, large spacing 40, small 16 gives
        // (800 - 740) / 2 = 30.
        if (spacing.element * 2 + contentHeight > constraints.maxHeight) {
            spacing.element = ((constraints.maxHeight - closeButtonHeight - illustrationSizePx - manWithBikeHeight - clappingManHeight) / 2)
                .coerceIn(spacingSmallPx, spacingLargePx)
        }
        // Second fallback, for when even small gaps overflow: the illustration takes the height
        // left after both gaps, clamped between 0 and its default; e.g. maxHeight 700, other items
        // 500, spacing 16 gives 168.
        if (spacing.element * 2 + contentHeight > constraints.maxHeight) {
            illustrationSizePx = (constraints.maxHeight - closeButtonHeight - spacing.element * 2 - manWithBikeHeight - clappingManHeight)
                .coerceIn(0, illustrationSizePx)
        }
        // Measured last because its height depends on both fallbacks.
        val clappingHandPlaceable = clappingHand.measure(
            Constraints(0, constraints.maxWidth, illustrationSizePx, illustrationSizePx)
        )
        return layout(
            constraints.maxWidth,
            constraints.maxHeight,
            placementBlock = LayoutPlacer(
                closeButtonPlaceable,
                clappingHandPlaceable,
                constraints,
                spacing,
                manWithBikePlaceable,
                clappingManPlaceable,
            ),
        )
    }
}
