/*
 * A single-argument lambda built around one packed color, and `kind` picks what it does. Kind 0
 * draws a round outline with a blend filter through a DrawCacheScope. Kind 1 sets cursor handle
 * semantics, and kind 2 returns the color itself. Kind 5 draws an underline and kind 10 a leading
 * dot. Every other kind maps an annotation to a TextStyleData carrying the color.
 * ComposableWrapper creates kind 0 from the selection handle color.
 */
package app.textfield

import android.text.Annotation
import app.lazy.CancellationException2
import app.drawcache.DrawCacheScope
import app.drawing.DrawScope
import app.font.ColorModifier
import app.foundation.OutlineDrawer
import app.geometry.CoordinateUtils
import app.geometry.SizeUtils
import app.graphics.TintFilters
import app.selection.HandleAnchor
import app.selection.HandleInfo
import app.selection.SelectionSemantics
import app.semantics.SemanticsConfig
import app.semantics.SemanticsReceiver
import app.text.TextStyleData
import app.unit.LayoutDirection
import app.util.OutlineFactory
import app.util2.ComposeUtilsKt
import app.util2.SizeConversions

class TextStyleLambda(
    val color: Long,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The annotation argument is never read, so the result depends only on kind and color.
     */
    fun annotationStyle(annotation: Annotation): TextStyleData {
        return when (kind) {
            // These kinds set only the color; kind 6 adds ColorModifier.Secondary, every other
            // kind adds ColorModifier.Primary, and the final argument changes to match.
            3, 4, 7, 8, 9 -> TextStyleData(
                color, 0L, null, null, null, null, null, 0L,
                null, null, null, 0L, null, null, 65534,
            )
            6 -> TextStyleData(
                color, 0L, ColorModifier.Secondary, null, null, null, null, 0L,
                null, null, null, 0L, null, null, 65530,
            )
            else -> TextStyleData(
                color, 0L, ColorModifier.Primary, null, null, null, null, 0L,
                null, null, null, 0L, null, null, 65530,
            )
        }
    }

    fun drawIndicator(drawScope: DrawScope) {
        when (kind) {
            5 -> {
                // Underline along the bottom edge
                val strokePx = drawScope.toPx(1)
                val y = SizeUtils.height(drawScope.size())
                val start = ComposeUtilsKt.offset(0f, y)
                val end = ComposeUtilsKt.offset(SizeUtils.width(drawScope.size()), y)
                DrawScope.drawLineDefault(drawScope, color, start, end, strokePx, 0, null, 0.0f, 496)
            }
            else -> {
                // Dot on the leading edge, vertically centered
                val radiusPx = drawScope.toPx(4)
                val center = ComposeUtilsKt.offset(
                    when (drawScope.layoutDirection) {
                        LayoutDirection.Ltr -> radiusPx
                        LayoutDirection.Rtl -> SizeUtils.width(drawScope.size()) - radiusPx
                        else -> throw CancellationException2(0)
                    },
                    CoordinateUtils.y(SizeConversions.centerOf(drawScope.size())),
                )
                DrawScope.drawCircleDefault(drawScope, color, radiusPx, center, null, 120)
            }
        }
    }

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val cacheScope = obj as DrawCacheScope
                // The radius is half the width, so a width of 48 gives a radius of 24.
                val radius = SizeUtils.width(cacheScope.drawParams.size()) / 2.0f
                val outline = OutlineFactory.roundOutline(cacheScope, radius)
                val filter = TintFilters.blend(5, color)
                return cacheScope.onDraw(OutlineDrawer(radius, outline, filter, 3))
            }
            1 -> {
                val receiver = obj as SemanticsReceiver
                val key = SelectionSemantics.handleInfoKey
                val handle = HandleType.Cursor
                val anchor = HandleAnchor.Middle
                // The handle info uses the cursor handle, this color, the middle anchor and true.
                val info = HandleInfo(handle, color, anchor, true)
                (receiver as SemanticsConfig).set(key, info)
                return Unit
            }
            2 -> return color
            // These kinds reach the same annotationStyle call as the else branch.
            3, 4, 6, 7, 8, 9 -> return annotationStyle(obj as Annotation)
            5, 10 -> {
                drawIndicator(obj as DrawScope)
                return Unit
            }
            else -> return annotationStyle(obj as Annotation)
        }
    }
}
