/*
 * Lays two children side by side within the full incoming size. The first child is sized from what
 * height remains after the second child's intrinsic height, and it may be dropped entirely. The
 * second child then takes the rest of the height.
 */
package account.emailchange

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

import app.ui.progress.RowContentBuilder

object ExportMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Destructuring needs at least two children and ignores any beyond the second.
        val (textMeasurable, illustrationMeasurable) = measurables
        val targetIllustrationWidth = IllustrationWidth.toPx()
        val targetIllustrationHeight = IllustrationHeight.toPx()
        val horizontalGap = Navigation.toPx()
        val mediumSpacing = SpacingMedium.toPx()

        // Height left for the first child once the second one takes its intrinsic height.
        val textWidth = illustrationMeasurable.maxIntrinsicHeight(constraints.maxWidth)
        val targetTextColumnWidth = constraints.maxHeight - textWidth

        // Uses the wide gap when the remaining space still fits the full target width. It uses no
        // gap when even the medium gap would leave less than the minimum, and the medium gap
        // otherwise. For example, with 300px remaining, a 16px gap and a 200px width, 284 ≥ 200
        // gives the 16px gap and a 200px first child.
        val effectiveHorizontalGap = if (targetTextColumnWidth - horizontalGap >= targetIllustrationWidth) {
            horizontalGap
        } else if (targetTextColumnWidth - mediumSpacing < targetIllustrationHeight) {
            0f
        } else {
            mediumSpacing
        }

        val availableHeight = targetTextColumnWidth - effectiveHorizontalGap
        // The first child is left out when it would be smaller than its minimum size.
        val effectiveIllustrationWidth = availableHeight
            .coerceAtMost(targetIllustrationWidth)
            .takeIf { it >= targetIllustrationHeight } ?: 0f

        // A null placeable means the first child is not measured or placed.
        val iconPlaceable = if (effectiveIllustrationWidth > 0f) {
            textMeasurable.measure(
                constraints.copy(
                    minHeight = effectiveIllustrationWidth.toInt(),
                    maxHeight = effectiveIllustrationWidth.toInt(),
                )
            )
        } else null

        // Whatever the first child and gap leave goes to the second child as an exact height. In
        // the example above, a 600px maximum leaves 600 − 16 − 200 = 384.
        val textZoneWidth = constraints.maxHeight - effectiveHorizontalGap - effectiveIllustrationWidth
        val illustrationX = effectiveIllustrationWidth + effectiveHorizontalGap

        val illustrationPlaceable = illustrationMeasurable.measure(
            constraints.copy(
                minHeight = textZoneWidth.toInt(),
                maxHeight = textZoneWidth.toInt(),
            )
        )

        // The layout always claims the maximum width and height, so both bounds need to be finite.
        return layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight,
            placementBlock = RowContentBuilder(iconPlaceable, effectiveHorizontalGap, illustrationPlaceable, illustrationX),
        )
    }
}
