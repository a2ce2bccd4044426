/*
 * Draw-cache builder that the decoration box hands to its draw modifier. On each build it lays out
 * the separator text with the stored measurer and style, and derives slot and corner sizes scaled
 * by cacheScope.c(). It then passes those to a DecimalFieldDrawer, which goes back through
 * cacheScope.a as the cache's draw result.
 */
package app.decimal

import P0.L_2
import P0.N_2
import P0.P_2
import kotlin.jvm.internal.Lambda
import app.compose.transition.e0_2

/** Measures the separator and lays out the digit slots for drawing the field. */
class DecimalDrawCache(
    separator: Char,
    digits: Int,
    color: Long,
    textMeasurer: N_2,
    textStyle: P_2,
    value: V0.H_2
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<n0.e_2, Any?> {
    @JvmField val value: V0.H_2 = value
    @JvmField val textMeasurer: N_2 = textMeasurer
    @JvmField val digits: Int = digits
    @JvmField val separator: Char = separator
    @JvmField val color: Long = color
    @JvmField val textStyle: P_2 = textStyle

    override fun invoke(cacheScope: n0.e_2): Any? {
        // hasText is true only when the value holds at least one character.
        val hasText = this.value.a.a.length > 0
        val separatorText = P0.f_2(separator.toString(), null, 6)
        val layout: L_2 = N_2.a(textMeasurer, separatorText, textStyle)
        val four = 4f
        val cornerSize = cacheScope.c() * four
        val spacing = cacheScope.c() * 2
        // The separator width is the upper 32 bits of layout.c.
        val separatorWidth = (layout.c shr 32).toInt()
        val digits = this.digits
        // The separator's width is reserved first, and the digit slots share the rest.
        val availableWidth = p0.f_2.d(cacheScope.a.e()) - separatorWidth
        // digits + 2 slots are laid out. For example, with digits 3, a width of 200 after the
        // separator, and c() of 2, the spacing is 4 and each slot is (200 − 4·5) / 5 = 36.
        val slots = (digits + 2).toFloat()
        val radius = cacheScope.c() * four
        val cornerRadius = P3.A_2.a(radius, radius)
        val drawer = DecimalFieldDrawer(
            hasText,
            digits,
            (availableWidth - spacing * slots) / slots,
            spacing,
            layout,
            separatorWidth,
            cornerSize,
            this.color,
            cornerRadius
        )
        return cacheScope.a(e0_2(14, drawer))
    }
}
