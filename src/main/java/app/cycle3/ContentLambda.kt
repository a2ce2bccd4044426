package app.cycle3

import kotlin.jvm.internal.Lambda

/**
 * Re-invokes [MeasuredBox] with the captured arguments, forcing the
 * lowest changed-flag bit on.
 */
class ContentLambda(val state: j0.r_2, val vp: Float, val hp: Float, val vhp: Int, val defaultMask: Int) : Lambda<Unit>(2), (X.o_2, Int) -> Unit {
    override fun invoke(composer: X.o_2, changed: Int) {
        // Bit 0 is forced on: vhp 6 passes 7, while 7 passes unchanged.
        MeasuredBox(state, vp, hp, composer, X.u_2.q(vhp or 1), defaultMask)
    }
}
