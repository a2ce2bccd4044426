/*
 * Restart callback for V3.s_2.o. It keeps one call's arguments and reissues them in the same order
 * with a new composer.
 */
package app.decimal

import kotlin.jvm.internal.Lambda

/** Restarts the decimal content composable with the arguments it was last called with. */
class DecimalFieldContent(
    @JvmField val value: V0.H_2,
    @JvmField val onValueChange: Function1<Any?, Unit>,
    @JvmField val color: Long,
    @JvmField val onFocusChange: Function1<Any?, Unit>,
    @JvmField val label: String,
    @JvmField val digits: Int,
    @JvmField val modifier: j0.r_2?,
    @JvmField val onConfirm: Function0<Unit>,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), kotlin.jvm.functions.Function2<X.o_2, Int, Unit> {

    override fun invoke(composer: X.o_2, force: Int) {
        // The stored changed flags get bit 0 set before X.u_2.q. Since bit 0 is always set here, a
        // restarted call never carries plain stored flags.
        val updatedFlags = X.u_2.q(changedFlags or 1)
        V3.s_2.o(
            value,
            onValueChange,
            color,
            onFocusChange,
            label,
            digits,
            modifier,
            onConfirm,
            composer,
            updatedFlags,
            defaultFlags
        )
    }
}
