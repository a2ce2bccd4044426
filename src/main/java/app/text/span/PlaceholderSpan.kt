/*
 * Acts as a replacement span that draws nothing and reserves a zero-size slot, copying the paint's
 * font metrics while it is measured. getSize must run before widthAsInt or heightAsInt is read,
 * because it sets the laid-out flag and the stored sizes. getFontMetrics throws before the first
 * getSize, since the lateinit field is still unset.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan : ReplacementSpan() {
    private var width = 0
    private var height = 0
    private lateinit var fontMetrics: FontMetricsInt

    /**
     * Set by getSize and never cleared, so the size getters stay usable after the first
     * measurement.
     */
    private var laidOut = false

    val widthAsInt: Int
        get() {
            check(laidOut) { "PlaceholderSpan is not laid out yet." }
            return width
        }

    val heightAsInt: Int
        get() {
            check(laidOut) { "PlaceholderSpan is not laid out yet." }
            return height
        }

    fun getFontMetrics(): FontMetricsInt {
        return fontMetrics
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // Nothing is drawn; the span only reserves space.
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fmi: FontMetricsInt?,
    ): Int {
        // Setting the flag first lets the heightAsInt and widthAsInt reads below pass their
        // checks.
        laidOut = true

        val textSize = paint.textSize
        fontMetrics = paint.fontMetricsInt
        require(getFontMetrics().descent > getFontMetrics().ascent) {
            "Invalid fontMetrics: line height can not be negative."
        }

        // Both sizes are fixed at zero, so the span takes no horizontal space.
        width =
            ceil(0f).toInt()
        height =
            ceil(0f).toInt()

        // When fmi is given, the paint's ascent, descent and leading are copied in so that the
        // line height follows the font.
        if (fmi != null) {
            fmi.ascent = getFontMetrics().ascent
            fmi.descent = getFontMetrics().descent
            fmi.leading = getFontMetrics().leading
            // Ascent is negative, so it is only raised to cover the span height. For example, an
            // ascent of -20 with a height of 0 stays -20. Top and bottom then widen to enclose
            // ascent and descent.
            if (fmi.ascent > -this.heightAsInt) {
                fmi.ascent = -this.heightAsInt
            }
            fmi.top = min(getFontMetrics().top.toDouble(), fmi.ascent.toDouble()).toInt()
            fmi.bottom = max(getFontMetrics().bottom.toDouble(), fmi.descent.toDouble()).toInt()
        }
        return this.widthAsInt
    }
}
