/*
 * Packs several unrelated behaviours into one class, and the kind value picks what invoke does
 * with its untyped argument. Kind 0 draws a gradient-stroked outline with rounded top corners on a
 * CanvasScope and returns Unit. Kinds 1 and 4 build a slide content transform. Kinds 2 and 3 turn
 * a Number into an Int. Every other kind returns a bold text style. The companion holds one shared
 * instance for each kind from 0 to 6. Callers must pass the argument type that their kind casts
 * to, or invoke throws ClassCastException.
 */
package app.calendar2

import android.text.Annotation
import app.calendar.draw.RadiusUtil
import app.drawing.CanvasScope
import app.drawing.StrokeStyle
import app.fonts.ColorModifier
import app.geometry.Corners
import app.geometry.RoundedBounds
import app.graphics.ColorValue
import app.graphics.GradientBrush
import app.graphics.RoundedOutline
import app.text.TextStyleData
import app.util2.boundsOf
import app.util2.contentTransform
import app.compose.transition.AnimatedContentReceiver as Receiver

class ContentStyleProvider(val kind: Int) {
    companion object {
        val BACKGROUND_DRAWER = ContentStyleProvider(0)
        val SLIDE_FORWARD = ContentStyleProvider(1)
        val TO_INTEGER = ContentStyleProvider(2)
        val TO_INTEGER_IDENTITY = ContentStyleProvider(3)
        val SLIDE_BACKWARD = ContentStyleProvider(4)
        val TEXT_STYLE_LARGE = ContentStyleProvider(5)
        val TEXT_STYLE_SMALL = ContentStyleProvider(6)
    }

    /**
     * Never reads the annotation, so every call returns the same bold weight.
     */
    fun textStyle(annotation: Annotation) =
        TextStyleData(fontWeight = ColorModifier.bold)

    /**
     * Kind 1 passes 2 to slideIn and 3 to slideOut. Every other kind, including the 4 of
     * SLIDE_BACKWARD, swaps those two values. Both branches combine the same extra enter and exit
     * pieces.
     */
    fun transition(t: Receiver) = when (kind) {
        1 -> contentTransform(
            t.slideIn(2).combinedWith(androidx.compose.animation.b_2.f(null, 0.0f, 3)),
            t.slideOut(3).combinedWith(androidx.compose.animation.b_2.g(null, 3))
        )

        else -> contentTransform(
            t.slideIn(3).combinedWith(androidx.compose.animation.b_2.f(null, 0.0f, 3)),
            t.slideOut(2).combinedWith(androidx.compose.animation.b_2.g(null, 3))
        )
    }

    operator fun invoke(param: Any): Any = when (kind) {
        0 -> {
            val drawScope = param as CanvasScope
            // Area below a 12 px top offset, with rounded top corners only.
            val bounds = boundsOf(drawScope.size()).copy(top = drawScope.toPixels(12f))
            // The same 16, converted by toPixels, gives both top corners equal x and y radii, and
            // the bottom corners stay square.
            val cornerSize = 16f
            val topLeftPx = drawScope.toPixels(cornerSize)
            val topLeftRadius = RadiusUtil.radius(topLeftPx, topLeftPx)
            val topRightPx = drawScope.toPixels(cornerSize)
            val topRightRadius = RadiusUtil.radius(topRightPx, topRightPx)
            val noRadius = Corners.none
            val roundedBounds = RoundedBounds(
                bounds.left,
                bounds.top,
                bounds.right,
                bounds.bottom,
                topLeftRadius,
                topRightRadius,
                noRadius,
                noRadius
            )
            val outline = RoundedOutline(roundedBounds)
            // The gradient runs from fully transparent at the top to black at 80% alpha, ending at
            // 80 converted by toPixels. The outline is stroked 24 units wide rather than filled.
            val colors = arrayOf(
                ColorValue(ColorValue.transparent),
                ColorValue(ColorValue.withAlpha(ColorValue.black, 0.8f))
            )
            androidx.compose.ui.graphics.a_2.n(
                drawScope,
                outline,
                GradientBrush.vertical(kotlin.collections.D_2.j(colors), endY = drawScope.toPixels(80f)),
                0.0f,
                StrokeStyle(drawScope.toPixels(24f)),
                52
            )
            Unit
        }

        1 -> transition(param as Receiver)
        // Number.toInt truncates toward zero, so 2.9 becomes 2. Kind 3 does exactly the same.
        2 -> (param as Number).toInt()
        3 -> (param as Number).toInt()
        4 -> transition(param as Receiver)
        5 -> textStyle(param as Annotation)
        else -> textStyle(param as Annotation)
    }
}
