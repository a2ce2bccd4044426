/*
 * Restart callback for V3.s_2.b. It stores every argument of one call and, when invoked, repeats
 * that call with the given composer.
 */
package app.decimal

import kotlin.jvm.internal.Lambda

/** Restarts the text field composable with the arguments it was last called with. */
class DecimalFieldComposable(
    @JvmField val value: V0.H_2,
    @JvmField val onValueChange: Function1<Any?, Unit>,
    @JvmField val onPositionChange: Function1<Any?, Unit>,
    @JvmField val label: String,
    @JvmField val digits: Int,
    @JvmField val modifier: j0.r_2?,
    @JvmField val color: Long,
    @JvmField val trailingContent: Function2<X.o_2, Int, Unit>,
    @JvmField val onFocusChange: Function1<Any?, Unit>,
    @JvmField val onConfirm: Function0<Unit>,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), kotlin.jvm.functions.Function2<X.o_2, Int, Unit> {

    override fun invoke(composer: X.o_2, force: Int) {
        // Bit 0 is ORed into the stored changed flags, as DecimalField's own restart does, before
        // they pass through X.u_2.q. The default flags pass through as stored.
        val updatedFlags = X.u_2.q(changedFlags or 1)
        V3.s_2.b(
            value,
            onValueChange,
            onPositionChange,
            label,
            digits,
            modifier,
            color,
            trailingContent,
            onFocusChange,
            onConfirm,
            composer,
            updatedFlags,
            defaultFlags
        )
    }
}
