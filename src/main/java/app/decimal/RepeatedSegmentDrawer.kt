/*
 * Unless hidden, draws a row of rounded bars along the bottom of the area with one text label
 * among them. The row has segmentCount + 3 slots, and xOffset moves left to right by each item's
 * width plus segmentSpacing.
 */
package app.decimal

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp

class RepeatedSegmentDrawer(
    private val hidden: Boolean,
    private val segmentCount: Int,
    private val startOffset: Float,
    private val segmentSpacing: Float,
    private val drawParams: TextLayoutResult,
    private val segmentLength: Int,
    private val inset: Float,
    private val fillColor: Color,
    private val strokeColor: CornerRadius
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        if (hidden) return

        var xOffset = 0.0f
        // Example: segmentCount 2, startOffset 10, segmentSpacing 4, segmentLength 30 gives bars
        // at x 0 and 14, the label at 28, and bars at 62 and 76; with segmentCount 0 the label
        // comes first.
        for (i in 0 until segmentCount + 3) {
            if (i == segmentCount) {
                // The text label takes the slot right after the leading segments
                drawScope.drawText(drawParams, topLeft = Offset(xOffset, with(drawScope) { 2.dp.toPx() }))
                xOffset += segmentLength.toFloat() + segmentSpacing
            } else {
                // Each bar is inset tall and ends 8 dp above the bottom; startOffset is its width
                // and strokeColor its corner radius.
                val startY = drawScope.size.height - inset - with(drawScope) { 8.dp.toPx() }
                drawScope.translate(0.0f, startY) {
                    drawRoundRect(
                        color = fillColor,
                        topLeft = Offset(xOffset, 0.0f),
                        size = Size(startOffset, inset),
                        cornerRadius = strokeColor
                    )
                }
                xOffset += startOffset + segmentSpacing
            }
        }
    }
}
