package app.ui.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import graphics.BrushHolder
import graphics.ScreenRecomposeCallback
import drawstyle.ContentOwner
import drawstyle.FillStyle
import drawstyle.StrokeStyle

/**
 * Applies a fill or stroke style to the spanned text. UpdateAppearance marks the span as changing
 * only how glyphs are drawn, not their size.
 */
class PaintStyleSpan(val style: ContentOwner) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        if(paint == null) return
        // Any style other than FillStyle or StrokeStyle leaves the paint unchanged.
        when(style){
            FillStyle -> paint.style = Paint.Style.FILL
            is StrokeStyle -> {
                paint.style = Paint.Style.STROKE
                with(style){
                    paint.strokeWidth = strokeWidth
                    paint.strokeMiter = strokeMiter
                    // Join codes 0, 1 and 2 give MITER, ROUND and BEVEL. Any other code falls back
                    // to MITER.
                    paint.strokeJoin = when {
                        BrushHolder.joinEquals(join, 0) -> Paint.Join.MITER
                        BrushHolder.joinEquals(join, 1) -> Paint.Join.ROUND
                        BrushHolder.joinEquals(join, 2) -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    // Cap codes 0, 1 and 2 give BUTT, ROUND and SQUARE. Any other code falls back
                    // to BUTT.
                    paint.strokeCap = when {
                        BrushHolder.capEquals(cap, 0) -> Paint.Cap.BUTT
                        BrushHolder.capEquals(cap, 1) -> Paint.Cap.ROUND
                        BrushHolder.capEquals(cap, 2) -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // A null pathEffect clears any effect left on the paint. A non-null value of
                    // another type throws ClassCastException.
                    paint.pathEffect = (pathEffect as ScreenRecomposeCallback?)?.androidPathEffect
                }
            }
        }
    }
}
