/*
 * Applies a Compose fill or stroke draw style to an Android text paint, so spanned text renders
 * filled or outlined.
 */
package app.ui.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle as ContentOwner
import androidx.compose.ui.graphics.drawscope.Fill as FillStyle
import androidx.compose.ui.graphics.drawscope.Stroke as StrokeStyle

class PaintStyleSpan(val style: ContentOwner) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        // The framework may pass a null paint, and then nothing is changed.
        if(paint == null) return
        when(style){
            // Fill is a singleton object, so it is matched by equality; any other DrawStyle
            // subtype leaves the paint untouched.
            FillStyle -> paint.style = Paint.Style.FILL
            is StrokeStyle -> {
                paint.style = Paint.Style.STROKE
                with(style){
                    paint.strokeWidth = width
                    paint.strokeMiter = miter
                    // Compose joins and caps are compared by value, and anything unrecognised
                    // falls back to MITER or BUTT.
                    paint.strokeJoin = when {
                        join == StrokeJoin.Miter -> Paint.Join.MITER
                        join == StrokeJoin.Round -> Paint.Join.ROUND
                        join == StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    paint.strokeCap = when {
                        cap == StrokeCap.Butt -> Paint.Cap.BUTT
                        cap == StrokeCap.Round -> Paint.Cap.ROUND
                        cap == StrokeCap.Square -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // A null path effect clears any effect left on the paint from earlier drawing.
                    paint.pathEffect = pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }
}
