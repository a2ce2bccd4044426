/*
 * Acts as either a placement callback or a draw callback, chosen by kind, using the two packed
 * longs and the two extra slots captured at construction.
 */
package app.compose.transition

import app.calendar.draw.IntOffsetFactory
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawStyle
import graphics.PaintBrush
import kotlin.jvm.internal.Lambda
import layout.PlaceableItem
import layout.Placement
import node.CanvasBridge
import unit.IntOffsetValue

/** Places a child at the sum of two offsets, or draws a rectangle over the content, depending on [kind]. */
class OffsetLambda(
    @JvmField val kind: Int,
    @JvmField val startOffset: Long,
    @JvmField val endOffset: Long,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 adds the two offsets axis by axis, e.g. (10, 5) and (3, -2) give (13, 3),
            // then adds the placeable's positionOffset; beforePlace runs on the scope first, and
            // the layer block from arg3 may be null.
            0 -> {
                val scope = p1 as Placement
                val placeable = arg2 as PlaceableItem
                val layerBlock = arg3 as Function1<Any?, Any?>?
                val position = IntOffsetFactory.packOffset(
                    (startOffset shr 32).toInt() + (endOffset shr 32).toInt(),
                    (startOffset and 0xFFFFFFFFL).toInt() + (endOffset and 0xFFFFFFFFL).toInt()
                )
                Placement.beforePlace(scope, placeable)
                placeable.placeAt(IntOffsetValue.plus(position, placeable.positionOffset), 0.0f, layerBlock)
                return Unit
            }
            else -> {
                // Other kinds draw the content first and the rectangle after, so the rectangle
                // covers it; the two longs go to drawRect as its two packed arguments.
                val scope = (p1 as DrawContext) as CanvasBridge
                scope.drawContent()
                scope.drawRect(arg2 as PaintBrush?, startOffset, endOffset, style = arg3 as DrawStyle?)
                return Unit
            }
        }
    }
}
