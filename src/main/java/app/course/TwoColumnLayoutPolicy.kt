package app.course

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import app.layout2.TwoColumnPlacement

/**
 * Header above a footer; the header gets the height left after the footer
 */
internal object TwoColumnLayoutPolicy : MeasurePolicy {

    /**
     * Needs at least two measurables; fewer throws IndexOutOfBoundsException, and any extra ones
     * are never measured or placed. The layout always takes the full max width and height.
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // First measurable should be a header
        val header = measurables[0]
        // Second measurable should be a footer
        val footer = measurables[1]
        // Measure footer and get height
        val footerHeight = footer.maxIntrinsicHeight(width = constraints.maxWidth)
        // Remaining height
        val remainingHeight = (constraints.maxHeight - footerHeight).coerceAtLeast(0)
        // Measure header
        val headerPlaceable: Placeable? = if (remainingHeight > 0) {
            // Header height is fixed to exactly what is left: maxHeight 800 and footer 200 give a
            // 600 header.
            header.measure(
                constraints = constraints.copy(
                    minHeight = remainingHeight,
                    maxHeight = remainingHeight
                )
            )
        } else {
            // When the footer fills or exceeds the height, the header is not measured and is
            // passed on as null.
            null
        }
        // Measure footer
        val footerPlaceable = footer.measure(
            constraints = constraints.copy(
                minHeight = footerHeight,
                maxHeight = footerHeight
            )
        )
        // Place components
        return layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight,
            placementBlock = TwoColumnPlacement(
                header = headerPlaceable,
                footer = footerPlaceable,
                footerHeight = remainingHeight
            )
        )
    }

}
