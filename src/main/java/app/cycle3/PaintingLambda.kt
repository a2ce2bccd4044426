package app.cycle3

import android.os.Build
import android.text.Annotation
import kotlin.jvm.internal.Lambda
import overlay.dimmedColor
import overlay.fadeBrush
import theme.Colors
import util.packFloats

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
        0, 2, 3, 4 -> { drawContent(p1 as s0.e_2); Unit }
        // Only annotation kinds return a value; every other kind returns Unit.
        1, 5, 6, 7, 8, 9 -> mapAnnotation(p1 as Annotation)
        else -> {
            val scope = p1 as s0.g_2
            val radius = scope.z(3)
            val centerY = scope.z(8)
            // The dot sits at the start edge, which is the right edge in RTL.
            val centerX = when (scope.layoutDirection) {
                b1.k_2.Ltr -> radius
                b1.k_2.Rtl -> p0.f_2.d(scope.e()) - radius
            }
            // Both coordinates are packed into a single value passed as the center.
            s0.g_2.Z(scope, Colors.dotColor, radius, packFloats(centerX, centerY), null, 120)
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

    fun drawContent(scope: s0.e_2) {
        when (kind) {
            0 -> {
                // Every content kind calls a() on the node scope before drawing the overlay.
                val nodeScope = scope as H0.L_2
                nodeScope.a()
                // Below API 31 the overlay is painted with the brush instead of the solid color.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    s0.g_2.F(nodeScope, fadeBrush, 0L, 0L, 0.0f, null, null, 126)
                } else {
                    s0.g_2.I(nodeScope, dimmedColor, 0L, 0L, 0.0f, null, 126)
                }
            }
            // Kinds 2 to 4 use the solid color on every API level; only kind 0 checks the SDK.
            2 -> { val nodeScope = scope as H0.L_2; nodeScope.a(); s0.g_2.I(nodeScope, dimmedColor, 0L, 0L, 0.0f, null, 126) }
            3 -> { val nodeScope = scope as H0.L_2; nodeScope.a(); s0.g_2.I(nodeScope, dimmedColor, 0L, 0L, 0.0f, null, 126) }
            else -> { val nodeScope = scope as H0.L_2; nodeScope.a(); s0.g_2.I(nodeScope, dimmedColor, 0L, 0L, 0.0f, null, 126) }
        }
    }

    // Every annotation kind maps to the same span style.
    fun mapAnnotation(annotation: Annotation): P0.F_2 = when (kind) {
        1, 5, 6, 7, 8 -> {
            P0.F_2(0L, 0L, U0.m_2.R, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531)
        }
        else -> P0.F_2(0L, 0L, U0.m_2.R, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531)
    }
}
