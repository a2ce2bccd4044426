package app.cycle3

import android.os.Build
import android.text.Annotation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.AppColors as Colors
import kotlin.jvm.internal.Lambda

/** The veil over locked content: a half-transparent white, and below API 31 a fade from it to white. */
private val dimmedColor = Color.White.copy(alpha = 0.6f)
private val fadeBrush = Brush.verticalGradient(listOf(dimmedColor, Color.White))

/**
 * Shared lambda bodies selected by [kind]: content overlays (0, 2, 3, 4),
 * annotation span styles (1, 5-9) and a dot drawn behind content at the
 * start edge (10).
 */
class PaintingLambda(val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Dispatch is by kind alone; an argument of the wrong type for that kind throws
     * ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0, 2, 3, 4 -> { drawContent(p1 as ContentDrawScope); Unit }
        // Only annotation kinds return a value; every other kind returns Unit.
        1, 5, 6, 7, 8, 9 -> mapAnnotation(p1 as Annotation)
        else -> {
            val scope = p1 as DrawScope
            val radius = with(scope) { 3.dp.toPx() }
            val centerY = with(scope) { 8.dp.toPx() }
            // The dot sits at the start edge, which is the right edge in RTL.
            val centerX = when (scope.layoutDirection) {
                LayoutDirection.Ltr -> radius
                LayoutDirection.Rtl -> scope.size.width - radius
            }
            scope.drawCircle(Colors.dotColor, radius, Offset(centerX, centerY))
            Unit
        }
    }

    companion object {
        /**
         * Kind is the only state, so these shared instances can be reused for any number of calls.
         */
        val drawContentApi31Instance: PaintingLambda = PaintingLambda(0)
        val annotationStyleInstance1: PaintingLambda = PaintingLambda(1)
        val drawContentInstance2: PaintingLambda = PaintingLambda(2)
        val drawContentInstance3: PaintingLambda = PaintingLambda(3)
        val drawContentInstance4: PaintingLambda = PaintingLambda(4)
        val annotationStyleInstance5: PaintingLambda = PaintingLambda(5)
        val annotationStyleInstance6: PaintingLambda = PaintingLambda(6)
        val annotationStyleInstance7: PaintingLambda = PaintingLambda(7)
        val annotationStyleInstance8: PaintingLambda = PaintingLambda(8)
        val annotationStyleInstance9: PaintingLambda = PaintingLambda(9)
        val drawBehindInstance10: PaintingLambda = PaintingLambda(10)
    }

    fun drawContent(scope: ContentDrawScope) {
        when (kind) {
            0 -> {
                // Every content kind calls a() on the node scope before drawing the overlay.
                val nodeScope = scope
                nodeScope.drawContent()
                // Below API 31 the overlay is painted with the brush instead of the solid color.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    nodeScope.drawRect(fadeBrush)
                } else {
                    nodeScope.drawRect(dimmedColor)
                }
            }
            // Kinds 2 to 4 use the solid color on every API level; only kind 0 checks the SDK.
            2 -> { scope.drawContent(); scope.drawRect(dimmedColor) }
            3 -> { scope.drawContent(); scope.drawRect(dimmedColor) }
            else -> { scope.drawContent(); scope.drawRect(dimmedColor) }
        }
    }

    // Every annotation kind maps to the same span style.
    fun mapAnnotation(annotation: Annotation): SpanStyle = when (kind) {
        1, 5, 6, 7, 8 -> {
            SpanStyle(fontWeight = FontWeight.SemiBold)
        }
        else -> SpanStyle(fontWeight = FontWeight.SemiBold)
    }
}
