/*
 * Composable decoration box for the digit field. It rebuilds a DecimalDrawCache only when one of
 * its inputs changes, installs that cache as the draw callback of a modifier, and emits one layout
 * node that holds the inner text field. The six fields keep the values the cache is built from.
 */
package app.decimal

import F0.T_2
import P0.N_2
import P0.P_2
import Vb.L_2
import X.y0_2
import kotlin.jvm.internal.Lambda

/** Decoration box of the field: draws the digit slots behind the inner text field. */
class DecimalDecorationLambda(
    separator: Char,
    digits: Int,
    color: Long,
    textMeasurer: N_2,
    textStyle: P_2,
    value: V0.H_2
) : Lambda<Unit>(3), Jb.c_2<Function2<X.o_2, Int, Unit>, X.o_2, Int, Unit> {
    @JvmField val value: V0.H_2 = value
    @JvmField val textMeasurer: N_2 = textMeasurer
    @JvmField val digits: Int = digits
    @JvmField val color: Long = color
    @JvmField val textStyle: P_2 = textStyle
    @JvmField val separator: Char = separator

    override fun invoke(innerTextField: Function2<X.o_2, Int, Unit>, composer: X.o_2, changed: Int) {
        var dirty = changed
        if ((dirty and 0xe) == 0) {
            // Only the lowest three-bit group (mask 0xe) belongs to innerTextField. It is filled
            // only when the caller left it at zero: 4 if i(innerTextField) is true, 2 otherwise.
            dirty = dirty or (if ((composer as X.s_2).i(innerTextField)) 4 else 2)
        }
        // The body is skipped only when bits 1 and 4 are set, bits 0, 3 and 6 are clear, and A()
        // is true. For example, when innerTextField is flagged 4, bit 1 is clear, so the body
        // runs.
        if ((dirty and 0x5b) == 18 && (composer as X.s_2).A()) {
            (composer as X.s_2).P()
        } else {
            val base = j0.o_2.b
            val composerImpl = composer as X.s_2
            composerImpl.V(-1789760922)
            // The draw cache is rebuilt when the value, measurer, digit count, color or style
            // changes, and when the separator changes.
            val invalid = composerImpl.g(this.value) or composerImpl.g(this.textMeasurer) or
                composerImpl.e(digits) or composerImpl.f(this.color) or composerImpl.g(textStyle) or
                composerImpl.e(separator.code)
            var cached = composerImpl.K()
            // The cache is created on a first pass, when K() yields the X.n_2.a object, or when
            // any tracked input changed. Otherwise the stored DecimalDrawCache is reused.
            if (invalid || cached === X.n_2.a) {
                cached = DecimalDrawCache(separator, digits, color, textMeasurer, textStyle, value)
                composerImpl.f0(cached)
            }
            @Suppress("UNCHECKED_CAST")
            val onBuildDrawCache = cached as Function1<Any?, Any?>
            composerImpl.r(false)
            // The cache acts as the draw-building callback that f attaches to the base modifier.
            val drawModifier = androidx.compose.ui.draw.a_2.f(base, onBuildDrawCache)
            val measurePolicy: T_2 = B.u_2.e(j0.b_2.a, false)
            val compoundKeyHash = composerImpl.P
            val localMap: y0_2 = composerImpl.n()
            val materialized = j0.a_2.d(composerImpl, drawModifier)
            val constructor = H0.k_2.b
            // If composerImpl.a is not an X.f_2, the method throws IllegalStateException before
            // any node is emitted.
            if (composerImpl.a !is X.f_2) {
                L_2.A()
                throw IllegalStateException()
            }
            // Emits the layout node holding the inner text field.
            composerImpl.Z()
            // The node is created from the constructor only when O is true; otherwise i0() runs.
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.i0()
            }
            V3.m_2.w(composerImpl, measurePolicy, H0.k_2.g)
            V3.m_2.w(composerImpl, localMap, H0.k_2.f)
            val setCompoundKeyHash = H0.k_2.j
            // The compound key hash is written only when O is true or the value from K() differs
            // from it.
            if (composerImpl.O || composerImpl.K() != compoundKeyHash) {
                com.amplifyframework.auth.cognito.actions.a_2.t(
                    compoundKeyHash,
                    composerImpl,
                    compoundKeyHash,
                    setCompoundKeyHash
                )
            }
            V3.m_2.w(composerImpl, materialized, H0.k_2.d)
            // Only innerTextField's own flag group is passed on, so bits from other parameters do
            // not leak into that call.
            jd.a_2.A(dirty and 0xe, innerTextField, composerImpl, true)
        }
    }
}
