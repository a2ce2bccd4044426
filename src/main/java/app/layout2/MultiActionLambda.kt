/*
 * Implements three callbacks in one class: each public constructor fixes the mode and packs its
 * arguments into shared slots, which invoke casts back. Mode 1 applies l to a component list with
 * the open one last, mode 2 draws a path with a brush when a condition holds, and mode 3 builds an
 * L1_2.
 */
package app.layout2

import P.L1_2
import P.M1_2
import X.n0_2

/** Three callbacks sharing one class; [mode] selects which one runs. */
class MultiActionLambda private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val third: Any?,
) : Function1<Any?, Any?> {

    /**
     * Slot order differs per constructor, so the casts in invoke must match the constructor that
     * set the mode.
     */
    constructor(list: ArrayList<C.w_2>, openId: C.w_2?, animate: Boolean, rowCenterVertically: n0_2) :
        this(1, list, openId, animate, rowCenterVertically)

    constructor(condition: Function0<Boolean>, mirrored: Boolean, path: q0.J_2, brush: q0.p_2) :
        this(2, path, brush, mirrored, condition)

    constructor(owner: v.o_2, target: b1.b_2, callback: Function1<Any?, Any?>, enabled: Boolean) :
        this(3, target, callback, enabled, owner)

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            1 -> {
                val scope = p1 as F0.g0_2
                val list = first as List<C.w_2>
                val openId = second as C.w_2?
                val size = list.size
                for (index in 0 until size) {
                    val component = list[index]
                    // The identity check skips the open component here so it is handled after the
                    // loop, last of all; with a null openId each component runs once, in list
                    // order.
                    if (component !== openId) {
                        component.l(scope, flag)
                    }
                }
                openId?.l(scope, flag)
                (third as n0_2).value
                return Unit
            }
            2 -> {
                val drawScope = p1 as H0.L_2
                drawScope.a()
                // Nothing is drawn when the condition returns false.
                if ((third as Function0<*>).invoke() as Boolean) {
                    if (flag) {
                        val path = first as q0.J_2
                        val brush = second as q0.p_2
                        val canvasScope = drawScope.a
                        val center = canvasScope.b0()
                        val context = canvasScope.d
                        val previousSize = context.e()
                        context.a().m()
                        try {
                            // Mirror horizontally around the center before drawing.
                            context.a.b(-1.0f, 1.0f, center)
                            s0.g_2.H(drawScope, path, brush)
                        } finally {
                            // Runs even when drawing throws, and receives the value read from the
                            // context before the scale was applied.
                            com.amplifyframework.auth.cognito.actions.a_2.B(context, previousSize)
                        }
                    } else {
                        s0.g_2.H(drawScope, first as q0.J_2, second as q0.p_2)
                    }
                }
                return Unit
            }
            else -> {
                // Arguments are passed in a different order from the constructor's.
                return L1_2(p1 as M1_2, first as b1.b_2, second as Function1<Any?, Any?>, third as v.o_2, flag)
            }
        }
    }
}
