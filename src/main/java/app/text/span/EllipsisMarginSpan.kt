/*
 * Acts as a leading-margin span that takes no margin width. While drawing, it shifts the canvas
 * horizontally on the last line when that line is ellipsized. The shift is the sum of the Compose
 * text library's internal left and right ellipsis paddings, which can only be called because
 * visibility checks are suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text.span

import androidx.compose.ui.text.android.style.getEllipsizedLeftPadding
import androidx.compose.ui.text.android.style.getEllipsizedRightPadding
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Shifts the last line of ellipsized text by the start and end ellipsis offsets.
 */
class EllipsisMarginSpan() : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (p == null || layout == null) {
            return
        }

        val line: Int = layout.getLineForOffset(start)
        // Only the layout's final line is adjusted; every other line returns without touching the
        // canvas.
        if (line != layout.lineCount - 1) {
            return
        }

        if (layout.getEllipsisCount(line) <= 0) {
            return
        }

        val ellipsisMargin: Float =
            layout.getEllipsizedLeftPadding(line, p) +
                layout.getEllipsizedRightPadding(line, p)
        if (ellipsisMargin != 0f) {
            c!!.translate(ellipsisMargin, 0f)
        }
    }
}
