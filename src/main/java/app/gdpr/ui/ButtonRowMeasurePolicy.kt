/*
 * Lays out three children, in the order image, content and buttons. The buttons are measured first
 * at their minimum intrinsic height. The image then gets a height from the space that the content
 * and buttons leave, and the content takes the rest. Placement is handed to ButtonRowPlacement
 * with the measured placeables and heights. The list must hold at least three measurables, or
 * indexing throws.
 */
package app.gdpr.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

internal object ButtonRowMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val image = measurables[0]
        val content = measurables[1]
        val buttons = measurables[2]
        val buttonsHeight = buttons.minIntrinsicHeight(constraints.maxWidth)
        val buttonsPlaceable = buttons.measure(constraints.copy(minHeight = buttonsHeight, maxHeight = buttonsHeight))
        val bottomHeight = buttonsPlaceable.height
        val contentHeight = content.minIntrinsicHeight(constraints.maxWidth)
        val freeHeight = (constraints.maxHeight - contentHeight - bottomHeight).coerceAtLeast(0)
        var imageHeight = (constraints.maxWidth * 0.9f).roundToInt()
        val smallImageHeight = (constraints.maxWidth * 0.59f).roundToInt()
        val minImageHeight = 130.dp.roundToPx()
        val mediumThreshold = (constraints.maxWidth * 0.7).roundToInt()
        // Shrink the image step by step when the free space is not enough for the full-size one
        if (freeHeight < imageHeight) {
            imageHeight = if (freeHeight < mediumThreshold) {
                if (freeHeight >= smallImageHeight) smallImageHeight else if (freeHeight < minImageHeight) sectionHeight.roundToPx() else freeHeight
            } else {
                freeHeight
            }
        }
        val imagePlaceable = image.measure(constraints.copy(minHeight = imageHeight, maxHeight = imageHeight))
        // Uses the final image height rather than freeHeight, so the content absorbs the
        // difference. The coercion keeps it non-negative when the image and buttons exceed
        // maxHeight.
        val contentMaxHeight = (constraints.maxHeight - imageHeight - bottomHeight).coerceAtLeast(0)
        val contentPlaceable = content.measure(constraints.copy(minHeight = contentMaxHeight, maxHeight = contentMaxHeight))
        return layout(
            constraints.maxWidth,
            constraints.maxHeight,
            placementBlock = ButtonRowPlacement(imagePlaceable, contentPlaceable, imageHeight, buttonsPlaceable, constraints, bottomHeight)
        )
    }
}
