/*
 * Passes the offset's a value on and runs the same guarded call for either owner type. Every
 * non-zero mode takes the I_2 branch, and an owner of the wrong type fails at the cast.
 */
package app.layout2

import app.layout2.D_2
import app.layout2.I_2
import app.layout2.d_2
import app.layout2.j_2

/** Press handler shared by two node types; [mode] selects the node class. */
class RefreshSuspendLambda(private val owner: j_2, private val mode: Int) : suspend (y.o0_2, p0.c_2) -> Unit {

    override suspend fun invoke(targetApp: y.o0_2, offset: p0.c_2) {
        runWith(targetApp, offset.a)
    }

    suspend fun runWith(targetApp: y.o0_2, id: Long) {
        if (mode == 0) {
            val d = owner as D_2
            // Returns early unless a0 is true and W is non-null; otherwise a d_2 built from
            // targetApp, the id, W and the owner goes to V3.r_2.J.
            if (!d.a0) return
            val targetInstance = d.W ?: return
            V3.r_2.J(d_2(targetApp, id, targetInstance, d, null))
        } else {
            val i = owner as I_2
            if (!i.a0) return
            val targetInstance = i.W ?: return
            V3.r_2.J(d_2(targetApp, id, targetInstance, i, null))
        }
    }
}
