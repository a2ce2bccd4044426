/*
 * Repeatedly calls i on root.l0. Whenever g0 is set, it suspends through t0 with resetAction
 * before calling d on g0. The loop itself never breaks.
 */
package app.layout2

import kotlin.coroutines.coroutineContext

class PendingLayoutJob(val root: t0_2) : suspend (Vb.H_2) -> Unit {
    override suspend fun invoke(scope: Vb.H_2) {
        while (true) {
            root.l0?.i()
            if (root.g0 != null) {
                // wait for the next frame before updating
                o3.f_2.t(coroutineContext).t0(u.e0_2(11, SharedLambda.resetAction))
                (root.g0 as G0_2?)?.d()
            }
        }
    }
}
