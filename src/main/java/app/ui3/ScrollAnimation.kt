/*
 * Runs one step on the node's j0 logic: the velocity is turned into a delta by o_2.a, passed 1 for
 * Horizontal and 2 otherwise, and the step is either handed to logic.b or run locally as a U0_2
 * step.
 */
package app.ui3

import Vb.H_2
import b1.o_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.ui3.O0_2
import app.ui3.U0_2
import app.ui3.n0_2

public class ScrollAnimation(
    public val node: O0_2,
    public val velocity: Long,
) {
    public suspend operator fun H_2.invoke(): Unit {
        val logic = node.j0
        val delta =
            if (logic.d == n0_2.Horizontal) {
                o_2.a(velocity, 0.0F, 0.0F, 1)
            } else {
                o_2.a(velocity, 0.0F, 0.0F, 2)
            }

        // Built with no continuation and passed only to impl.e.
        val access = U0_2(logic, null)

        val impl = logic.b
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            // Hand the step to impl when it is set and either check on logic.a passes, else run it here
            if (impl != null && (logic.a.d() || logic.a.a())) {
                impl.e(delta, access, continuation)
            } else {
                // The local step is bound to this call's continuation, and e must be set before
                // invokeSuspend runs.
                U0_2(logic, continuation)
                    .apply {
                        e = delta
                    }
                    .invokeSuspend(Unit)
            }
        }

        return Unit
    }
}
